package localserver;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * What the local server knows, in memory: accounts and their profiles, auth tokens, and the SMS tickets it has
 * "sent" (recorded here, where a test reads them as a phone would receive them). Later areas add their state here.
 */
public class ServerState {

    /** One account and its profile. */
    public static class Account {
        public final long uid;
        /** null for an account without a phone, until it binds one */
        public String phone;
        /** MD5(password + phone), as the app sends it; null while no password is set */
        public String password;
        public String nickname;
        public String avatar;
        /** 1 male, 2 female, 0 unknown */
        public int gender;
        /** yyyy-MM-dd */
        public String birthday;
        /** true once the profile after the first login is filled */
        public boolean complete;
        /** the main account's uid for a sub-account, else 0 */
        public long parentUid;
        /** the mystery switch (UserInfo.mystery): 1 while on */
        public int mystery;
        /** the user's (wealth) level, UserInfo.level.level: a room red packet needs 5 */
        public int level;
        /** the sign (UserInfo.signature) and the voice type (the key of one of the init info's user_sound_ray sounds) */
        public String signature = "";
        public String soundRay;
        /** the photo wall's picture URLs, in the order the edit page saved them (UserInfo.medias) */
        public final List<String> photos = new ArrayList<>();
        /** the video card (UserInfo.video_card: url, cover, verify_status), null while none; set from the test side */
        public Map<String, Object> videoCard;
        /** the account's IM token */
        public final String imToken = UUID.randomUUID().toString().replace("-", "");

        Account(long uid, String phone) {
            this.uid = uid;
            this.phone = phone;
        }
    }

    /** One SMS the server "sent": to phone, with the ticket (verification code) in it. */
    public static class Sms {
        /** null for an account without a phone, until it binds one */
        public String phone;
        public final String ticket;

        Sms(String phone, String ticket) {
            this.phone = phone;
            this.ticket = ticket;
        }
    }

    public final Map<Long, Account> accounts = new LinkedHashMap<>();
    public final Map<String, Long> tokens = new LinkedHashMap<>();
    public final List<Sms> smsSent = new ArrayList<>();
    /** the main screen's popups, notices, home tabs, guides and counters */
    public final MainScreenState main = new MainScreenState();
    /** the start's init settings, splash ad, latest release and served files */
    public final StartState start = new StartState();
    /** follows (friends are mutual follows) and blacklists */
    public final RelationState relations = new RelationState();
    /** the messages tab: notices, system and interaction messages, matches */
    public final MessageState message = new MessageState();
    /** one-to-one chat: chat limits, forbidden words */
    public final ChatState chat = new ChatState();
    /** each user's wallet (the one balance that pay, gifts and top messages use), goods and orders */
    public final PayState pay = new PayState();
    /** the room's welfare offer, sold through pay's orders */
    public final VipState vip = new VipState(pay);
    /** public chat rooms */
    public final ChatRoomState chatRoom = new ChatRoomState(pay);
    /** drift-bottle notes and greetings (sollatix) */
    public final NotesState notes = new NotesState();
    /** pictures in one-to-one chat: levels, privacy photos */
    public final ChatMediaState chatMedia = new ChatMediaState();
    public final SearchState search = new SearchState();
    /** voice rooms, their live records, the room tab's types and banners */
    public final VoiceRoomState voiceRoom = new VoiceRoomState();
    /** what a voice room is told when someone enters it */
    public final RoomWelcomeState roomWelcome = new RoomWelcomeState();
    /** the room settings panel's message shields */
    public final RoomSettingsState roomSettings = new RoomSettingsState();
    /** reports of users (and their rooms) */
    public final ReportState report = new ReportState();
    public final GiftWallState giftWall = new GiftWallState();
    /** each voice room's background history */
    public final RoomBackgroundState zensaVex = new RoomBackgroundState();
    public final RedPacketState redPacket = new RedPacketState(pay);
    /** red packets in one-to-one chats and the public chat room */
    public final ChatRedPacketState chatRedPacket = new ChatRedPacketState();
    public final GiftState gift = new GiftState(pay, giftWall);
    /** the open room PKs */
    public final RoomPkState roomPk = new RoomPkState();
    public final RoomMatchState roomMatch = new RoomMatchState();
    /** 3D PK settings */
    public final ThreeDPkState welraLix = new ThreeDPkState();
    /** cross-room PK records (PkRecordRoutes) */
    public final PkRecordState pkRecord = new PkRecordState();
    public final DiscoState disco = new DiscoState();
    /** the lives whose seats count hearts */
    public final SeatHeartState seatHeart = new SeatHeartState();
    public final RoomPlayState roomPlay = new RoomPlayState(gift);
    /** the graffiti gift and its stamp, the rooms' interact gifts */
    public final RoomGiftState roomGift = new RoomGiftState(gift);
    /** the tents of sleep rooms and who took a room's sleep reward */
    public final SleepState sleep = new SleepState();
    /** room background music: the stock and each user's play list */
    public final MusicState music = new MusicState();
    /** the world channel: its chat room, message price and headline */
    public final WorldState world = new WorldState();
    /** room guards: who bought which guard of which room, and the prices */
    public final GuardState guard = new GuardState();
    public final BackPackState backPack = new BackPackState(gift);
    public final MedalState medal = new MedalState(backPack);
    public final ContractState contract = new ContractState();
    /** the pretty-number shop: numbers on sale, who holds which, the bound numbers */
    public final PrettyState pretty = new PrettyState();
    /** account security: payment protection */
    public final AccountState account = new AccountState();
    /** the account screens: phone replace, privacy, notices, recall gifts, face verification */
    public final AccountScreensState screens = new AccountScreensState();
    public final QChatState qchat = new QChatState();
    /** QChat planets' roles and their members (QChatRoleRoutes, the QChatRoleService stand-in). */
    public final QChatRoleState qchatRoles = new QChatRoleState();
    /** trends (posts), their likes and comments, and topics */
    public final TrendState trend = new TrendState();
    /** truth-or-dare: rule, questions and rounds */
    public final TruthState truth = new TruthState();
    /** each user's wish list */
    public final WishState wish = new WishState();
    /** blind-date rooms: heart values and publishes */
    public final BlindState blind = new BlindState();
    /** float screens broadcast to every online user */
    public final FloatScreenState floatScreen = new FloatScreenState();
    public final UserExtrasState userExtras = new UserExtrasState();
    /** songs and room song picks */
    public final SingState sing = new SingState();
    /** turtle soup games */
    public final TurtleState turtle = new TurtleState();
    /** each user's pet */
    public final PetState pet = new PetState();
    /** real-name checks by photo */
    public final RealAuthState realAuth = new RealAuthState();
    public final HomeRoomsState homeRooms = new HomeRoomsState();
    /** the fun tab's match and CP speed-dating pairs */
    public final MatchState match = new MatchState();
    public final PushState push = new PushState();
    public final AnalyticsState analytics = new AnalyticsState();
    public final QChatGuideState qchatGuide = new QChatGuideState();
    /** the review of video covers */
    public final SnapshotState snapshot = new SnapshotState();
    public final MakeFriendState makeFriend = new MakeFriendState();
    private final SecureRandom random = new SecureRandom();
    private long nextUid = 100001;

    public synchronized Account createAccount(String phone) {
        Account account = new Account(nextUid++, phone);
        accounts.put(account.uid, account);
        return account;
    }

    public synchronized Account accountByPhone(String phone) {
        for (Account account : accounts.values()) {
            if (account.parentUid == 0 && phone != null && phone.equals(account.phone)) {
                return account;
            }
        }
        return null;
    }

    public synchronized Account accountByToken(String token) {
        Long uid = token == null ? null : tokens.get(token);
        return uid == null ? null : accounts.get(uid);
    }

    /** A new auth token for the account (its earlier tokens stay valid until logout). */
    public synchronized String issueToken(Account account) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, account.uid);
        return token;
    }

    /** Sends a new four-digit ticket to phone (the login screen takes four digits): records it and returns it. */
    public synchronized String sendTicket(String phone) {
        String ticket = String.format("%04d", random.nextInt(10_000));
        smsSent.add(new Sms(phone, ticket));
        return ticket;
    }

    /** The last ticket sent to phone, or null. */
    public synchronized String lastTicket(String phone) {
        for (int i = smsSent.size() - 1; i >= 0; i--) {
            if (smsSent.get(i).phone.equals(phone)) {
                return smsSent.get(i).ticket;
            }
        }
        return null;
    }
}
