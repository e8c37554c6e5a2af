package localserver;

/**
 * The local server's record list of a cross-room PK (ui/PKRecordDialogFragment): api/auth/voice/rooms/match/contribution
 * answers, for match id and room_id, the gifts given in that room while it was matched ({@link GiftState#tipHook}).
 */
final class PkRecordRoutes {

    private PkRecordRoutes() {
    }

    static void register(LocalServer server) {
        ServerState all = server.state;
        PkRecordState state = all.pkRecord;

        // GET id (the match), room_id: a list of PKRecord, newest first; 1001 for an unknown match.
        server.route("api/auth/voice/rooms/match/contribution", request -> {
            request.account();
            long matchId = request.longParam("id", 0);
            synchronized (all.roomMatch) {
                if (!all.roomMatch.matchIds.containsValue(matchId)) {
                    throw new ServerError(1001, "PK不存在");
                }
            }
            return state.list(matchId, request.longParam("room_id", 0));
        });

        GiftState.TipHook next = all.gift.tipHook;
        all.gift.tipHook = (request, sender, gift, num, receivers) -> {
            long record = request.longParam("live_record_id", 0);
            for (VoiceRoomState.Room room : all.voiceRoom.rooms.values()) {
                Long matchId;
                synchronized (all.roomMatch) {
                    matchId = all.roomMatch.matched.containsKey(room.id) ? all.roomMatch.matchIds.get(room.id) : null;
                }
                if (matchId != null && room.living && record > 0 && room.liveRecordId == record) {
                    state.add(matchId, room.id, sender.nickname + " 送出 " + gift.name + "×" + num);
                }
            }
            return next == null ? null : next.tipped(request, sender, gift, num, receivers);
        };
    }
}
