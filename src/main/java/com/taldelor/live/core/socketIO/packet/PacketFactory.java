/*
 * Keeps a static registry from notify packet id to class, seeded with 1003 for ForceLogoutNotify.
 * decodeNotifyPacket looks up the packet's "id", makes a fresh instance and lets it decode "data".
 */
package com.taldelor.live.core.socketIO.packet;

import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Maps notify packet ids to their classes and decodes incoming notifies.
 */
public class PacketFactory {

    /**
     * ConcurrentHashMap lets mappings be added while packets are decoded on another thread;
     * registering an id again replaces its class.
     */
    private static final Map<Integer, Class<? extends BaseSocketNotify>> notifyClasses = new ConcurrentHashMap<>();

    static {
        addNotifyPacketMapping(1003, ForceLogoutNotify.class);
    }

    public static void addNotifyPacketMapping(int packetId, Class<? extends BaseSocketNotify> notifyClass) {
        notifyClasses.put(packetId, notifyClass);
    }

    /**
     * @return the decoded notify, or null for an id without a mapping
     */
    public static BaseSocketNotify decodeNotifyPacket(JSONObject json) {
        // A packet without "id" reads as 0, which has no mapping unless one is registered for it.
        Class<? extends BaseSocketNotify> notifyClass = notifyClasses.get(json.optInt("id"));
        if (notifyClass == null) {
            return null;
        }
        try {
            // Needs a public no-argument constructor; any failure is printed and returns null, the
            // same as an unknown id.
            BaseSocketNotify notify = notifyClass.newInstance();
            JSONObject data = json.optJSONObject("data");
            // A missing or non-object "data" becomes an empty object, so subclasses never decode
            // null.
            notify.decodeData(data != null ? data : new JSONObject());
            return notify;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
