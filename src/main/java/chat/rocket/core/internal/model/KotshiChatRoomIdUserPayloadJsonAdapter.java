/*
 * Maps ChatRoomIdUserPayload to and from a JSON object whose key "rid" holds the room id and
 * "userId" holds the user id. Writing emits both keys in a fixed order. Reading accepts them in
 * any order and builds the payload only once both strings are present. A JSON null stands for a
 * null payload in both directions.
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
 * JSON Adapter for {@link ChatRoomIdUserPayload}.
 */
public final class KotshiChatRoomIdUserPayloadJsonAdapter extends NamedJsonAdapter<ChatRoomIdUserPayload> {
  private static final Options OPTIONS = Options.of("rid", "userId");

  public KotshiChatRoomIdUserPayloadJsonAdapter() {
    super("KotshiJsonAdapter(ChatRoomIdUserPayload)");
  }


  @Override public void toJson(JsonWriter writer, ChatRoomIdUserPayload value)
      throws IOException {
    if (value == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("rid");
    writer.value(value.getRoomId());
    writer.name("userId");
    writer.value(value.getUserId());
    writer.endObject();
  }

  @Override public ChatRoomIdUserPayload fromJson(JsonReader reader)
      throws IOException {
    if (reader.peek() == Token.NULL) {
      return reader.nextNull();
    }
    reader.beginObject();
    String roomId = null;
    String userId = null;
    while (reader.hasNext()) {
      // A key missing from OPTIONS gives -1, so its name and value are skipped. For example,
      // {"rid":"a","x":5,"userId":"b"} still yields room a and user b.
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
    // Both checks run before throwing, so one NullPointerException names every missing field. An
    // explicit JSON null counts as missing.
    if (roomId == null) {
      result = KotshiUtils.appendNullableError(result, "roomId");
    }
    if (userId == null) {
      result = KotshiUtils.appendNullableError(result, "userId");
    }
    if (result != null) {
      throw new NullPointerException(result.toString());
    }
    return new ChatRoomIdUserPayload(roomId, userId);
  }
}
