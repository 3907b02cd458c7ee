/*
 * Immutable room id, user id and ignore flag; the tests expect the room id under rid, then userId,
 * then a required boolean ignore.
 */
package chat.rocket.core.internal.model;

public final class ChatRoomUserIgnorePayload {
  private final String roomId;
  private final String userId;
  private final boolean ignore;

  public ChatRoomUserIgnorePayload(String roomId, String userId, boolean ignore) {
    this.roomId = roomId;
    this.userId = userId;
    this.ignore = ignore;
  }

  public String getRoomId() {
    return roomId;
  }

  public String getUserId() {
    return userId;
  }

  public boolean getIgnore() {
    return ignore;
  }
}
