/*
 * Static registry of room sessions. registerApp stores the context, copies the credentials into
 * GLConfig and creates the session map; it must run before createSession or destroySession, which
 * would otherwise meet a null map. createSession reuses the session stored under a key built by
 * concatenating its arguments and makes it current. destroySession drops the session from the map,
 * clears its authorization and clears the current pointer when it matches.
 */
package com.taldelor.live.core;

import android.content.Context;

import com.taldelor.live.core.model.RoomIdType;
import com.taldelor.live.core.utils.TaldelorLog;

import java.util.HashMap;

public class GLCore {

    private static HashMap<String, GLRoomSession> sessions;
    private static GLRoomSession currentSession;
    private static Context appContext;

    /**
     * The key is plain concatenation. For example, room "12", password "ab", nickname "tom" and
     * type ordinal 0 give "12abtom0"; null strings appear as "null".
     */
    private static String buildSessionKey(String roomId, String pwd,
            String nickName, RoomIdType roomIdType) {
        return roomId + pwd + nickName + roomIdType.ordinal();
    }

    /**
     * Same as buildSessionKey, with bindAccount appended at the end.
     */
    private static String buildSessionKeyWithAccount(String roomId, String pwd,
            String nickName, RoomIdType roomIdType, String bindAccount) {
        return roomId + pwd + nickName + roomIdType.ordinal() + bindAccount;
    }

    /**
     * 创建会话
     *
     * @return 新建或已存在的会话
     */
    public static GLRoomSession createSession(String id, String pwd,
            String nickName, RoomIdType roomIdType) {
        String key = buildSessionKey(id, pwd, nickName, roomIdType);
        // A session with an identical key is returned instead of a new one, and in both cases it
        // becomes the current session.
        GLRoomSession session = sessions.get(key);
        if (session == null) {
            session = new GLRoomSession(id, pwd, nickName, roomIdType);
            sessions.put(key, session);
        }
        currentSession = session;
        return session;
    }

    /**
     * 创建会话
     *
     * @param bindAccount 绑定账号
     *
     * @return 新建或已存在的会话
     */
    public static GLRoomSession createSession(String id, String pwd,
            String nickName, RoomIdType roomIdType, String bindAccount) {
        String key = buildSessionKeyWithAccount(id, pwd, nickName, roomIdType,
                bindAccount);
        GLRoomSession session = sessions.get(key);
        if (session == null) {
            session = new GLRoomSession(id, pwd, nickName, roomIdType,
                    bindAccount);
            sessions.put(key, session);
        }
        currentSession = session;
        return session;
    }

    /**
     * 获取当前的会话
     *
     * @return 当前会话
     */
    public static GLRoomSession currentSession() {
        return currentSession;
    }

    /**
     * 销毁会话
     *
     * @param session 被销毁的会话
     */
    public static void destroySession(GLRoomSession session) {
        if (session != null) {
            // The key is rebuilt from the session's current getters, including bindAccount, so it
            // depends on those values at destroy time.
            sessions.remove(buildSessionKeyWithAccount(session.getRoomId(),
                    session.getPwd(), session.getNickName(),
                    session.getRoomIdType(), session.getBindAccount()));
            session.destroy();
            // Uses GLRoomSession.equals, so an equal but distinct instance also clears the current
            // pointer.
            if (session.equals(currentSession)) {
                currentSession = null;
            }
        }
    }

    /**
     * 注册GLive服务
     */
    public static void registerApp(Context context, String key, String secret,
            String company) {
        appContext = context;
        GLConfig.appkey = key;
        GLConfig.accessSecret = secret;
        GLConfig.companyId = company;
        // A fresh map on every call, so registering again forgets all earlier sessions.
        sessions = new HashMap<String, GLRoomSession>();
    }

    /**
     * 获取注册时传入的 Context
     */
    public static Context getContext() {
        return appContext;
    }

    /**
     * 设置是否打印调试信息
     */
    public static void setDebugLogEnbaled(boolean isEnabled) {
        TaldelorLog.init(isEnabled);
    }
}
