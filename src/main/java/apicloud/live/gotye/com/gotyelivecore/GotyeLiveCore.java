package apicloud.live.gotye.com.gotyelivecore;

import com.taldelor.live.core.GLCore;
import com.taldelor.live.core.GLRoomSession;
import com.taldelor.live.core.model.RoomIdType;

import org.json.JSONObject;

/**
 * The core module of the same host's module family: the other modules find a room session
 * through it, from the JSON that describes the session.
 */
public class GotyeLiveCore {

    /**
     * GLCore hands back the session already made for the same fields: roomId, password,
     * nickName, roomIdType (0 room id, 1 room key) and bindAccount.
     */
    public static GLRoomSession findSession(JSONObject session) {
        // Maps by ordinal: 0 gives TALDELOR and 1 gives THIRD. A missing roomIdType reads as 0,
        // and any other number throws ArrayIndexOutOfBoundsException.
        RoomIdType roomIdType = RoomIdType.values()[session.optInt("roomIdType")];
        return GLCore.createSession(session.optString("roomId"), session.optString("password"),
                session.optString("nickName"), roomIdType, session.optString("bindAccount"));
    }
}
