/*
 * Checks the Moshi adapters for the five room payloads. Each adapter writes a payload and reads it
 * back to the same JSON, skips unknown keys and maps null to null. It also rejects absent or null
 * fields with one NullPointerException that names every missing field. The payloads table drives
 * the loop tests, so each JSON string must match its adapter's key order exactly.
 */
package chat.rocket.core.internal.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.reflect.Type;

import org.junit.Test;

public class ChatRoomPayloadJsonAdapterTest {
  /**
   * Registers each adapter by class, so that every moshi.adapter call in these tests returns one
   * of them.
   */
  private final Moshi moshi = new Moshi.Builder()
      .add(ChatRoomUserPayload.class, new KotshiChatRoomUserPayloadJsonAdapter())
      .add(ChatRoomInvitePayload.class, new KotshiChatRoomInvitePayloadJsonAdapter())
      .add(ChatRoomKickPayload.class, new KotshiChatRoomKickPayloadJsonAdapter())
      .add(ChatRoomIdUserPayload.class, new KotshiChatRoomIdUserPayloadJsonAdapter())
      .add(ChatRoomUserIgnorePayload.class, new KotshiChatRoomUserIgnorePayloadJsonAdapter())
      .build();

  /** Each payload class with the JSON of a full payload, in the order its adapter writes it. */
  private final Object[][] payloads = {
      {ChatRoomUserPayload.class, "{\"roomId\":\"r1\",\"userId\":\"u1\"}"},
      {ChatRoomInvitePayload.class, "{\"roomId\":\"r1\",\"userId\":\"u1\"}"},
      {ChatRoomKickPayload.class, "{\"roomId\":\"r1\",\"userId\":\"u1\"}"},
      {ChatRoomIdUserPayload.class, "{\"rid\":\"r1\",\"userId\":\"u1\"}"},
      {ChatRoomUserIgnorePayload.class, "{\"rid\":\"r1\",\"userId\":\"u1\",\"ignore\":true}"},
  };

  @Test public void userPayloadRoundTrips() throws IOException {
    assertRoundTrip(new ChatRoomUserPayload("r1", "u1"), "{\"roomId\":\"r1\",\"userId\":\"u1\"}");
  }

  @Test public void invitePayloadRoundTrips() throws IOException {
    assertRoundTrip(new ChatRoomInvitePayload("r1", "u1"), "{\"roomId\":\"r1\",\"userId\":\"u1\"}");
  }

  @Test public void kickPayloadRoundTrips() throws IOException {
    assertRoundTrip(new ChatRoomKickPayload("r1", "u1"), "{\"roomId\":\"r1\",\"userId\":\"u1\"}");
  }

  @Test public void idUserPayloadRoundTripsUnderRid() throws IOException {
    assertRoundTrip(new ChatRoomIdUserPayload("r1", "u1"), "{\"rid\":\"r1\",\"userId\":\"u1\"}");
  }

  @Test public void userIgnorePayloadRoundTripsUnderRid() throws IOException {
    assertRoundTrip(new ChatRoomUserIgnorePayload("r1", "u1", false),
        "{\"rid\":\"r1\",\"userId\":\"u1\",\"ignore\":false}");
  }

  @Test public void unknownKeysAreSkipped() throws IOException {
    for (Object[] row : payloads) {
      // Casting the Object cell to Type selects the overload that returns a JsonAdapter<Object>.
      JsonAdapter<Object> adapter = moshi.adapter((Type) row[0]);
      String json = (String) row[1];
      // Wraps the fields in extra keys, so {"roomId":"r1","userId":"u1"} becomes
      // {"x":{"roomId":"no"},"roomId":"r1","userId":"u1","y":[1,"z"]}; the nested roomId checks
      // that skipped values are never read as fields.
      String withExtras = "{\"x\":{\"roomId\":\"no\"}," + json.substring(1, json.length() - 1)
          + ",\"y\":[1,\"z\"]}";
      // Rewriting what was read must give back the plain JSON, so the extra keys leave no trace.
      assertEquals(json, adapter.toJson(adapter.fromJson(withExtras)));
    }
  }

  @Test public void absentOrNullFieldsFailNamingEveryOne() throws IOException {
    for (Object[] row : payloads) {
      JsonAdapter<Object> adapter = moshi.adapter((Type) row[0]);
      // Only the ignore payload has a third field, so only its message lists three names; the
      // names are properties, so rid payloads still report roomId.
      String expected = ((String) row[1]).contains("ignore")
          ? "The following properties were null: roomId, userId, ignore"
          : "The following properties were null: roomId, userId";
      // Replaces each string or true value with null, so {"rid":"r1","userId":"u1","ignore":true}
      // becomes {"rid":null,"userId":null,"ignore":null}.
      String allNull = ((String) row[1]).replaceAll(":(\"[^\"]*\"|true)", ":null");
      assertMissing(adapter, "{}", expected);
      assertMissing(adapter, allNull, expected);
    }
  }

  @Test public void ridPayloadsDoNotReadRoomIdKey() throws IOException {
    // These adapters skip a roomId key as unknown, so only the room id is reported missing.
    assertMissing(moshi.adapter(ChatRoomIdUserPayload.class),
        "{\"roomId\":\"r1\",\"userId\":\"u1\"}", "The following properties were null: roomId");
    assertMissing(moshi.adapter(ChatRoomUserIgnorePayload.class),
        "{\"roomId\":\"r1\",\"userId\":\"u1\",\"ignore\":true}",
        "The following properties were null: roomId");
  }

  @Test public void missingOrNullIgnoreFails() throws IOException {
    JsonAdapter<ChatRoomUserIgnorePayload> adapter =
        moshi.adapter(ChatRoomUserIgnorePayload.class);
    String expected = "The following properties were null: ignore";
    assertMissing(adapter, "{\"rid\":\"r1\",\"userId\":\"u1\"}", expected);
    // An explicit JSON null for the boolean fails the same way as leaving it out.
    assertMissing(adapter, "{\"rid\":\"r1\",\"userId\":\"u1\",\"ignore\":null}", expected);
  }

  @Test public void nullPayloadIsWrittenAndReadAsNull() throws IOException {
    for (Object[] row : payloads) {
      JsonAdapter<Object> adapter = moshi.adapter((Type) row[0]);
      // A null payload is written as the literal null and is read back as null, not as an error.
      assertEquals("null", adapter.toJson(null));
      assertNull(adapter.fromJson("null"));
    }
  }

  /** Writes the payload, then reads the JSON back and writes what was read. */
  private void assertRoundTrip(Object payload, String json) throws IOException {
    JsonAdapter<Object> adapter = moshi.adapter((Type) payload.getClass());
    // Checks writing on its own, before the read is checked.
    assertEquals(json, adapter.toJson(payload));
    // The rewrite matches only if reading restored every field.
    assertEquals(json, adapter.toJson(adapter.fromJson(json)));
  }

  private static void assertMissing(JsonAdapter<?> adapter, String json, String message)
      throws IOException {
    try {
      adapter.fromJson(json);
      // Reached only if fromJson returned without throwing.
      fail("Expected a NullPointerException for " + json);
    } catch (NullPointerException e) {
      // The message must match exactly, including the order in which the names are listed.
      assertEquals(message, e.getMessage());
    }
  }
}
