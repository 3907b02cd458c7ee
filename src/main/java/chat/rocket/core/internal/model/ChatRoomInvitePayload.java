/*
 * Immutable pair of a room id and a user id; the tests expect its JSON to use the keys roomId and
 * userId.
 */
package chat.rocket.core.internal.model;

public final class ChatRoomInvitePayload {
  private final String roomId;
  private final String userId;

  public ChatRoomInvitePayload(String roomId, String userId) {
    this.roomId = roomId;
    this.userId = userId;
  }

  public String getRoomId() {
    return roomId;
  }

  public String getUserId() {
    return userId;
  }
}
