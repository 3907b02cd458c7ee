/*
 * Converts ChatRoomUserIgnorePayload to and from a JSON object with "rid" for the room id, plus
 * "userId" and a boolean "ignore". Writing emits all three keys in that order, or a JSON null for
 * a null payload. Reading accepts the keys in any order and skips unknown ones. It builds the
 * payload only when all three values were present and non-null.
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
 * JSON Adapter for {@link ChatRoomUserIgnorePayload}.
 */
public final class KotshiChatRoomUserIgnorePayloadJsonAdapter extends NamedJsonAdapter<ChatRoomUserIgnorePayload> {
  private static final Options OPTIONS = Options.of("rid", "userId", "ignore");

  public KotshiChatRoomUserIgnorePayloadJsonAdapter() {
    super("KotshiJsonAdapter(ChatRoomUserIgnorePayload)");
  }


  @Override public void toJson(JsonWriter writer, ChatRoomUserIgnorePayload value)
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
    writer.name("ignore");
    writer.value(value.getIgnore());
    writer.endObject();
  }

  @Override public ChatRoomUserIgnorePayload fromJson(JsonReader reader)
      throws IOException {
    if (reader.peek() == Token.NULL) {
      return reader.nextNull();
    }
    reader.beginObject();
    String roomId = null;
    String userId = null;
    // A primitive cannot be null, so ignoreIsSet records whether a boolean was actually read.
    // Relying on the default false alone would hide a missing key.
    boolean ignore = false;
    boolean ignoreIsSet = false;
    while (reader.hasNext()) {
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
        case 2:
          if (reader.peek() == Token.NULL) {
            reader.nextNull();
            break;
          }
          // nextBoolean accepts only a JSON true or false. Any other token type makes Moshi throw
          // instead of falling back to a default.
          ignore = reader.nextBoolean();
          ignoreIsSet = true;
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
    // This checks whether the flag was set, not what the value is. So
    // {"rid":"r","userId":"u","ignore":false} succeeds, while omitting "ignore" throws a
    // NullPointerException that names it.
    if (!ignoreIsSet) {
      result = KotshiUtils.appendNullableError(result, "ignore");
    }
    if (result != null) {
      throw new NullPointerException(result.toString());
    }
    return new ChatRoomUserIgnorePayload(roomId, userId, ignore);
  }
}
