/*
 * Maps ChatRoomUserPayload to and from a JSON object keyed "roomId" and "userId", both strings.
 * toJson writes the two keys in that order, or a JSON null for a null payload. fromJson reads a
 * null token as null. Otherwise it walks the object's keys in any order, keeps the two it knows,
 * skips the rest and requires both before calling the constructor.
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
 * JSON Adapter for {@link ChatRoomUserPayload}.
 */
public final class KotshiChatRoomUserPayloadJsonAdapter extends NamedJsonAdapter<ChatRoomUserPayload> {
  private static final Options OPTIONS = Options.of("roomId", "userId");

  public KotshiChatRoomUserPayloadJsonAdapter() {
    super("KotshiJsonAdapter(ChatRoomUserPayload)");
  }


  @Override public void toJson(JsonWriter writer, ChatRoomUserPayload value)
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

  @Override public ChatRoomUserPayload fromJson(JsonReader reader)
      throws IOException {
    if (reader.peek() == Token.NULL) {
      return reader.nextNull();
    }
    reader.beginObject();
    String roomId = null;
    String userId = null;
    while (reader.hasNext()) {
      // The case numbers are positions in OPTIONS, so reordering that list without changing these
      // cases would swap the fields.
      switch (reader.selectName(OPTIONS)) {
        case 0:
          // A null value is consumed and leaves roomId unset, which the checks after endObject
          // treat as missing.
          if (reader.peek() == Token.NULL) {
            reader.nextNull();
            break;
          }
          //noinspection ConstantConditions
          roomId = reader.nextString();
          break;
        case 1:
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
    // This is thrown only after the whole object, including endObject, has been consumed, and one
    // message names every missing field.
    if (result != null) {
      throw new NullPointerException(result.toString());
    }
    return new ChatRoomUserPayload(roomId, userId);
  }
}
