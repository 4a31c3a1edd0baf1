package com.taldelor.live.core.model;

/**
 * 房间号类型：TALDELOR 为平台房间号，THIRD 为第三方房间标识(房间名)
 */
public enum RoomIdType {
    /**
     * GotyeLiveCore maps roomIdType by ordinal, 0 TALDELOR and 1 THIRD, so keep this order.
     */
    TALDELOR, THIRD
}
