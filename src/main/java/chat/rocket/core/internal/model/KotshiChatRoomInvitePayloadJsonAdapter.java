/*
 * Maps ChatRoomInvitePayload to and from a JSON object with the string keys "roomId" and "userId".
 * toJson writes both in that order, or a JSON null for a null payload. fromJson reads a null token
 * back as null. Otherwise it collects the two keys in any order and constructs the payload only
 * when both were found.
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
 * JSON Adapter for {@link ChatRoomInvitePayload}.
 */
public final class KotshiChatRoomInvitePayloadJsonAdapter extends NamedJsonAdapter<ChatRoomInvitePayload> {
  /**
   * Positions here must match the switch cases in fromJson: 0 is roomId and 1 is userId.
   */
  private static final Options OPTIONS = Options.of("roomId", "userId");

  public KotshiChatRoomInvitePayloadJsonAdapter() {
    super("KotshiJsonAdapter(ChatRoomInvitePayload)");
  }


  @Override public void toJson(JsonWriter writer, ChatRoomInvitePayload value)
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

  @Override public ChatRoomInvitePayload fromJson(JsonReader reader)
      throws IOException {
    if (reader.peek() == Token.NULL) {
      return reader.nextNull();
    }
    reader.beginObject();
    String roomId = null;
    String userId = null;
    while (reader.hasNext()) {
      switch (reader.selectName(OPTIONS)) {
        case 0:
          // A JSON null is consumed without setting roomId, so the required check below rejects it
          // just like an absent key.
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
    // Errors for both fields are gathered first. An object such as {"userId":"u"} throws a
    // NullPointerException that names only roomId.
    if (roomId == null) {
      result = KotshiUtils.appendNullableError(result, "roomId");
    }
    if (userId == null) {
      result = KotshiUtils.appendNullableError(result, "userId");
    }
    if (result != null) {
      throw new NullPointerException(result.toString());
    }
    return new ChatRoomInvitePayload(roomId, userId);
  }
}
