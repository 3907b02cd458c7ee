/*
 * Serializes ChatRoomKickPayload as a JSON object with two required string keys, "roomId" and
 * "userId", and parses such objects back. On reading, keys may come in any order and unknown keys
 * are skipped. A null or absent value for either key makes parsing fail rather than produce a
 * partial payload. A JSON null for the whole object maps to a null payload.
 */
package chat.rocket.core.internal.model;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonReader.Options;
import com.squareup.moshi.JsonReader.Token;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

/**
 * JSON Adapter for {@link ChatRoomKickPayload}.
 */
public final class KotshiChatRoomKickPayloadJsonAdapter extends NamedJsonAdapter<ChatRoomKickPayload> {
  private static final Options OPTIONS = Options.of("roomId", "userId");

  public KotshiChatRoomKickPayloadJsonAdapter() {
    super("KotshiJsonAdapter(ChatRoomKickPayload)");
  }


  @Override public void toJson(JsonWriter writer, ChatRoomKickPayload value)
      throws IOException {
    if (value == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("roomId");
    writer.value(value.getRoomId());
    writer.name("userId");
    writer.value(value.getUserId());
    writer.endObject();
  }

  @Override public ChatRoomKickPayload fromJson(JsonReader reader)
      throws IOException {
    if (reader.peek() == Token.NULL) {
      return reader.nextNull();
    }
    reader.beginObject();
    String roomId = null;
    String userId = null;
    while (reader.hasNext()) {
      // Index -1 means a key outside OPTIONS, and its value is skipped whatever its type,
      // including nested objects and arrays.
      switch (reader.selectName(OPTIONS)) {
        case 0:
          if (reader.peek() == Token.NULL) {
            reader.nextNull();
            break;
          }
          //noinspection ConstantConditions
          roomId = reader.nextString();
          break;
        case 1:
          // The null is read off the stream so the reader stays in step, but userId stays null and
          // is reported below.
          if (reader.peek() == Token.NULL) {
            reader.nextNull();
            break;
          }
          //noinspection ConstantConditions
          userId = reader.nextString();
          break;
        case -1:
          reader.nextName();
          reader.skipValue();
      }
    }
    reader.endObject();
    StringBuilder result = null;
    if (roomId == null) {
      result = KotshiUtils.appendNullableError(result, "roomId");
    }
    if (userId == null) {
      result = KotshiUtils.appendNullableError(result, "userId");
    }
    // If neither field was found, result lists both. For example, on {} the exception names both
    // roomId and userId.
    if (result != null) {
      throw new NullPointerException(result.toString());
    }
    return new ChatRoomKickPayload(roomId, userId);
  }
}
