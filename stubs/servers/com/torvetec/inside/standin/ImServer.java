package com.torvetec.inside.standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.caldatec.protocol.codec.IMDecoder;
import com.caldatec.protocol.codec.IMEncoder;
import com.caldatec.protocol.message.server.MessageJSON;

import io.netty.bootstrap.ServerBootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioServerSocketChannel;
import io.netty.handler.codec.LengthFieldBasedFrameDecoder;
import io.netty.util.AttributeKey;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.TimeUnit;

/**
 * The staff IM server (ConnectUrl.nettyHost:nettyPort, the config's "IM" address): a Netty server
 * on loopback that reads the clients' frames with the project's own codec (IMDecoder, FNV checked)
 * and writes server messages with IMEncoder. A frame's sn is echoed in its answer; sn 0 marks a
 * push. Users log in (1/1, staff from the store's users; a customer-service client, whose login
 * carries userType, under any id), register for pushes (1/2: their offline single and multi-person
 * messages follow) and ping (1/0). Chat is relayed to the other party's connections as a 10/-1
 * push (msgType 1 single, 2 group) and kept in the store, with what could not be delivered.
 * The history answers (9/3, 9/4, 9/6, 9/9) and the group lists (4/3, 4/8) carry their rows as JSON
 * text, as the client reads them back from the body's text.
 * Collections: im_groups (gid, gname, createDate, notificationId, members [{uid, role,
 * memberState}]: role 1 owner, 2 admin; memberState 1 may speak, 2 muted), im_messages (msgId,
 * type single|group, from, to, context, sendTime, delivered), im_pc_messages (a user's phone ↔ PC
 * relay: messageId, userId, messageContext, sendTime, read), im_moreone (multi-person messages:
 * messageId, from, uids, messageContext, sendTime, deliveredTo, replies), kf_messages.
 */
public class ImServer {
    static final AttributeKey<String> USER = AttributeKey.valueOf("im.user");
    static final AttributeKey<Integer> CLIENT = AttributeKey.valueOf("im.clientType");
    static final AttributeKey<Boolean> KF = AttributeKey.valueOf("im.kf");
    /** ClientType_MP_Android：手机端；其他客户端类型（PC 等）不互踢 */
    static final int ANDROID = 2;
    static final int SINGLE = 1;
    static final int GROUP = 2;
    static final int MUTED = 2;

    private final Store store;
    private final Map<String, Set<Channel>> online = new ConcurrentHashMap<>();
    private NioEventLoopGroup boss;
    private NioEventLoopGroup workers;
    private Channel server;

    public ImServer(Store store) {
        this.store = store;
    }

    /** 在回环地址上监听（0 = 任选端口），并把端口记入 store（配置服务按它答 IM 地址） */
    public ImServer start(int port) {
        boss = new NioEventLoopGroup(1);
        workers = new NioEventLoopGroup(2);
        server = new ServerBootstrap().group(boss, workers)
                .channel(NioServerSocketChannel.class)
                .childHandler(new ChannelInitializer<SocketChannel>() {
                    @Override
                    protected void initChannel(SocketChannel ch) {
                        ch.pipeline().addLast(new LengthFieldBasedFrameDecoder(Integer.MAX_VALUE, 4, 4));
                        ch.pipeline().addLast(new IMDecoder());
                        ch.pipeline().addLast(new IMEncoder());
                        ch.pipeline().addLast(new Handler());
                    }
                })
                .bind(new InetSocketAddress("127.0.0.1", port)).syncUninterruptibly().channel();
        store.setImPort(((InetSocketAddress) server.localAddress()).getPort());
        return this;
    }

    public int port() {
        return store.imPort();
    }

    /** 停止监听并断开全部连接；再次调用无事 */
    public synchronized void stop() {
        if (server != null) {
            server.close().syncUninterruptibly();
            workers.shutdownGracefully(0, 1, TimeUnit.SECONDS);
            boss.shutdownGracefully(0, 1, TimeUnit.SECONDS);
            server = null;
        }
    }

    /** 断开某用户的全部连接（网络中断） */
    public void drop(String userId) {
        for (Channel c : channels(userId)) {
            c.close().syncUninterruptibly();
        }
    }

    /** 该用户当前是否有连接（已登录） */
    public boolean isOnline(String userId) {
        return !channels(userId).isEmpty();
    }

    private Set<Channel> channels(String key) {
        return online.computeIfAbsent(key, k -> new CopyOnWriteArraySet<>());
    }

    private class Handler extends SimpleChannelInboundHandler<MessageJSON> {
        @Override
        protected void channelRead0(ChannelHandlerContext ctx, MessageJSON in) {
            Channel ch = ctx.channel();
            JSONObject body = in.getBody() == null ? new JSONObject() : (JSONObject) JSON.toJSON(in.getBody());
            String key = in.getModelId() + "/" + in.getFunId();
            if ("1/0".equals(key)) {
                answer(ch, in, 0, new LinkedHashMap<>());
                return;
            }
            if ("1/1".equals(key)) {
                login(ch, in, body);
                return;
            }
            String user = ch.attr(USER).get();
            if (user == null) {
                answer(ch, in, -1, map("message", "未登录"));
                return;
            }
            if (Boolean.TRUE.equals(ch.attr(KF).get())) {
                kf(ch, in, body, user);
                return;
            }
            switch (key) {
                case "1/2":
                    answer(ch, in, 0, new LinkedHashMap<>());
                    deliverPending(ch, user);
                    break;
                case "7/1":
                    single(ch, in, body, user);
                    break;
                case "8/1":
                    group(ch, in, body, user);
                    break;
                case "9/4":
                case "9/3":
                    history(ch, in, body, user);
                    break;
                case "9/9":
                    groupHistory(ch, in, body, user);
                    break;
                case "4/3":
                    groupList(ch, in, user);
                    break;
                case "4/8":
                    groupMembers(ch, in, body, user);
                    break;
                case "4/1":
                case "4/2":
                case "4/4":
                case "4/5":
                    manageGroup(ch, in, body, user);
                    break;
                case "6/2":
                    toOwnClients(ch, in, body, user);
                    break;
                case "6/-3":
                    toColleague(ch, in, body, user);
                    break;
                case "9/6":
                    pcOffline(ch, in, body, user);
                    break;
                case "9/7":
                    pcRead(body, user);
                    break;
                case "20/1":
                    moreOne(ch, in, body, user);
                    break;
                case "20/4":
                    moreOneReply(ch, in, body, user);
                    break;
                case "15/1":
                    warn(ch, in, body);
                    break;
                default:
                    answer(ch, in, -1, map("message", "不支持的请求 " + key));
            }
        }

        @Override
        public void channelInactive(ChannelHandlerContext ctx) {
            String user = ctx.channel().attr(USER).get();
            if (user != null) {
                channels(keyOf(ctx.channel())).remove(ctx.channel());
            }
        }

        @Override
        public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
            // 校验不过、解析不了的帧：断开该连接
            ctx.close();
        }
    }

    /********************************************* 登录 *********************************************/

    /**
     * {userId, deviceId} 员工登录：库里有此用户且在职答 state 0，否则 -1。同一员工在另一台手机上登录时，
     * 先前那台手机收到 1/-2 并被断开。带 userType 的是客服端登录，任何 id 都可以。
     */
    private void login(Channel ch, MessageJSON in, JSONObject body) {
        String userId = body.getString("userId");
        boolean kf = body.containsKey("userType");
        if (!kf) {
            JSONObject row = userId == null ? null : store.find("users", "userId", userId);
            if (row == null || "0".equals(row.getString("status"))) {
                answer(ch, in, -1, map("message", "用户不存在"));
                return;
            }
        } else if (userId == null || userId.isEmpty()) {
            answer(ch, in, -1, map("message", "用户不存在"));
            return;
        }
        ch.attr(USER).set(userId);
        ch.attr(CLIENT).set(in.getClientType());
        ch.attr(KF).set(kf);
        if (!kf && in.getClientType() == ANDROID) {
            for (Channel other : channels(userId)) {
                if (other != ch && Integer.valueOf(ANDROID).equals(other.attr(CLIENT).get())) {
                    channels(userId).remove(other);
                    other.writeAndFlush(frame(0, 1, -2, 0, System.currentTimeMillis(), map("message", "账号在另一台手机登录")))
                            .addListener(ChannelFutureListener.CLOSE);
                }
            }
        }
        channels(keyOf(ch)).add(ch);
        answer(ch, in, 0, map("userId", userId));
    }

    private static String keyOf(Channel ch) {
        return Boolean.TRUE.equals(ch.attr(KF).get()) ? "kf:" + ch.attr(USER).get() : ch.attr(USER).get();
    }

    /** 注册推送之后补发：离线时的单聊消息、未送达的多人消息 */
    private void deliverPending(Channel ch, String user) {
        List<JSONObject> pending = new ArrayList<>();
        for (Object o : store.rows("im_messages")) {
            JSONObject m = (JSONObject) o;
            if ("single".equals(m.getString("type")) && user.equals(m.getString("to")) && !m.getBooleanValue("delivered")) {
                pending.add(m);
            }
        }
        pending.sort(Comparator.comparingLong(m -> m.getLongValue("sendTime")));
        for (JSONObject m : pending) {
            ch.writeAndFlush(frame(0, 10, -1, 0, m.getLongValue("sendTime"), chatPush(m)));
            m.put("delivered", true);
        }
        for (Object o : store.rows("im_moreone")) {
            JSONObject m = (JSONObject) o;
            JSONArray to = m.getJSONArray("deliveredTo");
            if (ids(m.getString("uids")).contains(user) && !to.contains(user)) {
                ch.writeAndFlush(frame(0, 20, -1, 0, m.getLongValue("sendTime"), moreOnePush(m)));
                to.add(user);
            }
        }
    }

    /********************************************* 聊天 *********************************************/

    /** 7/1 {to, context}：存下，转给对方（不在线的等对方登录后补发），回执带同一 sn 与发送时间 */
    private void single(Channel ch, MessageJSON in, JSONObject body, String user) {
        String to = body.getString("to");
        if (to == null || store.find("users", "userId", to) == null) {
            answer(ch, in, -1001, map("message", "接收人不存在"));
            return;
        }
        JSONObject m = message("single", user, to, body.getString("context"), in.getClientType());
        m.put("delivered", push(to, 10, -1, chatPush(m)));
        store.add("im_messages", m);
        answer(ch, in, 0, m.getLongValue("sendTime"), map("msgId", m.getString("msgId")));
    }

    /** 8/1 {to: gid, context}：群成员才可发，被禁言的答 -105；转给在线的其他成员 */
    private void group(Channel ch, MessageJSON in, JSONObject body, String user) {
        JSONObject g = store.find("im_groups", "gid", body.getString("to"));
        JSONObject me = g == null ? null : member(g, user);
        if (me == null) {
            answer(ch, in, -1001, map("message", "不是该群成员"));
            return;
        }
        if (me.getIntValue("memberState") == MUTED) {
            answer(ch, in, -105, map("message", "您已被禁言"));
            return;
        }
        JSONObject m = message("group", user, g.getString("gid"), body.getString("context"), in.getClientType());
        m.put("delivered", true);
        store.add("im_messages", m);
        for (Object o : g.getJSONArray("members")) {
            String uid = ((JSONObject) o).getString("uid");
            if (!uid.equals(user)) {
                push(uid, 10, -1, chatPush(m));
            }
        }
        answer(ch, in, 0, m.getLongValue("sendTime"), map("msgId", m.getString("msgId")));
    }

    private JSONObject message(String type, String from, String to, String context, int clientType) {
        JSONObject m = new JSONObject(true);
        m.put("msgId", UUID.randomUUID().toString().replace("-", ""));
        m.put("type", type);
        m.put("from", from);
        m.put("to", to);
        m.put("context", context);
        m.put("sendTime", System.currentTimeMillis());
        m.put("senderClientType", clientType);
        return m;
    }

    private static Map<String, Object> chatPush(JSONObject m) {
        Map<String, Object> b = row(m);
        b.put("msgType", "group".equals(m.getString("type")) ? GROUP : SINGLE);
        return b;
    }

    /** 客户端读取的消息字段 */
    private static Map<String, Object> row(JSONObject m) {
        Map<String, Object> b = new LinkedHashMap<>();
        for (String f : Arrays.asList("msgId", "from", "to", "context", "sendTime", "senderClientType")) {
            b.put(f, m.get(f));
        }
        return b;
    }

    /**
     * 9/4 单聊（与 id1）、9/3 群聊（群 id1）的历史：bt ≤ sendTime < et，新的在前，至多 size 条；
     * total 为这段时间里的全部条数。
     */
    private void history(Channel ch, MessageJSON in, JSONObject body, String user) {
        String other = body.getString("id1");
        boolean group = in.getFunId() == 3;
        if (group) {
            JSONObject g = store.find("im_groups", "gid", other);
            if (g == null || member(g, user) == null) {
                answer(ch, in, -1001, map("message", "不是该群成员"));
                return;
            }
        }
        long et = body.getLongValue("et");
        long bt = body.getLongValue("bt");
        int size = body.containsKey("size") ? body.getIntValue("size") : 20;
        List<JSONObject> found = new ArrayList<>();
        for (Object o : store.rows("im_messages")) {
            JSONObject m = (JSONObject) o;
            long t = m.getLongValue("sendTime");
            if (t < bt || t >= et) {
                continue;
            }
            boolean ofIt = group ? "group".equals(m.getString("type")) && other.equals(m.getString("to"))
                    : "single".equals(m.getString("type"))
                    && (user.equals(m.getString("from")) && other.equals(m.getString("to"))
                    || other.equals(m.getString("from")) && user.equals(m.getString("to")));
            if (ofIt) {
                found.add(m);
            }
        }
        found.sort(Comparator.comparingLong((JSONObject m) -> m.getLongValue("sendTime")).reversed());
        List<Map<String, Object>> page = new ArrayList<>();
        for (JSONObject m : found.subList(0, Math.min(size, found.size()))) {
            page.add(chatPush(m));
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("total", found.size());
        out.put("data", JSON.toJSONString(page));
        answer(ch, in, 0, out);
    }

    /** 9/9 {ut, mid}：本人所在群里 ut 之后的消息（不含 mid），旧的在前 */
    private void groupHistory(Channel ch, MessageJSON in, JSONObject body, String user) {
        long ut = body.getLongValue("ut");
        String mid = body.getString("mid");
        List<JSONObject> found = new ArrayList<>();
        for (Object o : store.rows("im_messages")) {
            JSONObject m = (JSONObject) o;
            JSONObject g = "group".equals(m.getString("type")) ? store.find("im_groups", "gid", m.getString("to")) : null;
            if (g != null && member(g, user) != null && m.getLongValue("sendTime") > ut && !m.getString("msgId").equals(mid)) {
                found.add(m);
            }
        }
        found.sort(Comparator.comparingLong(m -> m.getLongValue("sendTime")));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (JSONObject m : found) {
            rows.add(chatPush(m));
        }
        answer(ch, in, 0, map("data", JSON.toJSONString(rows)));
    }

    /********************************************** 群 **********************************************/

    /** 4/3：本人所在的群，gList 为 {"data":[{gid, gname, createDate, notificationId}]} 的文本 */
    private void groupList(Channel ch, MessageJSON in, String user) {
        JSONArray data = new JSONArray();
        for (Object o : store.rows("im_groups")) {
            JSONObject g = (JSONObject) o;
            if (member(g, user) != null) {
                JSONObject bean = new JSONObject(true);
                for (String f : Arrays.asList("gid", "gname", "createDate", "notificationId")) {
                    bean.put(f, g.get(f));
                }
                data.add(bean);
            }
        }
        JSONObject list = new JSONObject(true);
        list.put("data", data);
        answer(ch, in, 0, map("gList", list.toJSONString()));
    }

    /** 4/8 {gid}：成员，mList 为 {"data":[{uid, uName, role, memberState}]} 的文本 */
    private void groupMembers(Channel ch, MessageJSON in, JSONObject body, String user) {
        JSONObject g = store.find("im_groups", "gid", body.getString("gid"));
        if (g == null || member(g, user) == null) {
            answer(ch, in, -1001, map("message", "不是该群成员"));
            return;
        }
        JSONArray data = new JSONArray();
        for (Object o : g.getJSONArray("members")) {
            JSONObject mem = (JSONObject) o;
            JSONObject u = store.find("users", "userId", mem.getString("uid"));
            JSONObject bean = new JSONObject(true);
            bean.put("uid", mem.getString("uid"));
            bean.put("uName", u == null ? mem.getString("uid") : u.getString("name"));
            bean.put("role", mem.getIntValue("role"));
            bean.put("memberState", mem.getIntValue("memberState"));
            data.add(bean);
        }
        JSONObject list = new JSONObject(true);
        list.put("data", data);
        answer(ch, in, 0, map("mList", list.toJSONString()));
    }

    /**
     * 群管理（管理端发出）：4/1 建群 {gname, uids}（发起人为群主）、4/2 解散 {gid}、4/4 加人 {gid, uids}、
     * 4/5 移除 {gid, uids}，后三者限群主或管理员。受影响的人收到 10/-2 {funId, context:{gid, uids}}：
     * 1 建群、2 解散、4 加人、5 移除。
     */
    private void manageGroup(Channel ch, MessageJSON in, JSONObject body, String user) {
        int fun = in.getFunId();
        List<String> uids = ids(body.getString("uids"));
        JSONObject g;
        List<String> notify = new ArrayList<>();
        if (fun == 1) {
            if (body.getString("gname") == null || body.getString("gname").trim().isEmpty()) {
                answer(ch, in, -1, map("message", "群名不能为空"));
                return;
            }
            g = new JSONObject(true);
            g.put("gid", "g" + UUID.randomUUID().toString().replace("-", "").substring(0, 10));
            g.put("gname", body.getString("gname"));
            g.put("createDate", String.valueOf(System.currentTimeMillis()));
            g.put("notificationId", System.currentTimeMillis() % 1000000000L);
            g.put("members", new JSONArray());
            g.getJSONArray("members").add(newMember(user, 1));
            for (String uid : uids) {
                if (!uid.equals(user) && store.find("users", "userId", uid) != null) {
                    g.getJSONArray("members").add(newMember(uid, 0));
                }
            }
            store.add("im_groups", g);
            for (Object o : g.getJSONArray("members")) {
                notify.add(((JSONObject) o).getString("uid"));
            }
        } else {
            g = store.find("im_groups", "gid", body.getString("gid"));
            JSONObject me = g == null ? null : member(g, user);
            if (me == null || me.getIntValue("role") != 1 && me.getIntValue("role") != 2) {
                answer(ch, in, -1, map("message", "只有群主或管理员可以管理该群"));
                return;
            }
            for (Object o : g.getJSONArray("members")) {
                notify.add(((JSONObject) o).getString("uid"));
            }
            if (fun == 2) {
                store.rows("im_groups").remove(g);
            } else if (fun == 4) {
                for (String uid : uids) {
                    if (member(g, uid) == null && store.find("users", "userId", uid) != null) {
                        g.getJSONArray("members").add(newMember(uid, 0));
                        notify.add(uid);
                    }
                }
            } else {
                g.getJSONArray("members").removeIf(o -> uids.contains(((JSONObject) o).getString("uid")));
            }
        }
        JSONObject context = new JSONObject(true);
        context.put("gid", g.getString("gid"));
        context.put("uids", String.join(",", uids));
        Map<String, Object> push = new LinkedHashMap<>();
        push.put("funId", fun);
        push.put("context", context.toJSONString());
        for (String uid : notify) {
            push(uid, 10, -2, push);
        }
        answer(ch, in, 0, map("gid", g.getString("gid")));
    }

    private static JSONObject newMember(String uid, int role) {
        JSONObject m = new JSONObject(true);
        m.put("uid", uid);
        m.put("role", role);
        m.put("memberState", 1);
        return m;
    }

    private static JSONObject member(JSONObject group, String uid) {
        for (Object o : group.getJSONArray("members")) {
            if (uid.equals(((JSONObject) o).getString("uid"))) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    /***************************************** 手机与本人电脑 *****************************************/

    /**
     * 6/2 {json}：发给同一用户的其他连接（手机 ↔ 电脑），对方收到 6/-1 {msgId, from, to, context: json}。
     * 电脑发来的 SENDMESSAGE 在手机不在线时留作离线消息（9/6 取，9/7 已读）。
     */
    private void toOwnClients(Channel ch, MessageJSON in, JSONObject body, String user) {
        String json = body.getString("json");
        long now = System.currentTimeMillis();
        JSONObject row = new JSONObject(true);
        row.put("messageId", UUID.randomUUID().toString().replace("-", ""));
        row.put("userId", user);
        row.put("fromClientType", in.getClientType());
        row.put("messageContext", json);
        row.put("sendTime", now);
        Map<String, Object> push = new LinkedHashMap<>();
        push.put("msgId", row.getString("messageId"));
        push.put("from", user);
        push.put("to", user);
        push.put("context", json);
        push.put("sendTime", now);
        boolean delivered = false;
        for (Channel other : channels(user)) {
            if (other != ch) {
                other.writeAndFlush(frame(0, 6, -1, 0, now, push));
                delivered |= Integer.valueOf(ANDROID).equals(other.attr(CLIENT).get());
            }
        }
        JSONObject parsed = parse(json);
        if (in.getClientType() != ANDROID && parsed != null && "SENDMESSAGE".equals(parsed.getString("type"))) {
            row.put("read", delivered);
            store.add("im_pc_messages", row);
        }
        answer(ch, in, 0, now, map("msgId", row.getString("messageId")));
    }

    /** 6/-3 {json:{userid, …}}：转给 userid 指定的同事的连接（6/-3 {msgId, from, context}） */
    private void toColleague(Channel ch, MessageJSON in, JSONObject body, String user) {
        JSONObject json = parse(body.getString("json"));
        String target = json == null ? null : json.getString("userid");
        if (target == null) {
            return;
        }
        Map<String, Object> push = new LinkedHashMap<>();
        push.put("msgId", UUID.randomUUID().toString().replace("-", ""));
        push.put("from", user);
        push.put("to", target);
        push.put("context", body.getString("json"));
        push(target, 6, -3, push);
    }

    /** 9/6 {c}：电脑发来、手机还没读的消息，至多 c 条，data 为 [{messageId, messageContext, sendTime}] 的文本 */
    private void pcOffline(Channel ch, MessageJSON in, JSONObject body, String user) {
        int c = body.containsKey("c") ? body.getIntValue("c") : 20;
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Object o : store.rows("im_pc_messages")) {
            JSONObject m = (JSONObject) o;
            if (user.equals(m.getString("userId")) && !m.getBooleanValue("read") && rows.size() < c) {
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("messageId", m.getString("messageId"));
                r.put("messageContext", m.getString("messageContext"));
                r.put("sendTime", m.getLongValue("sendTime"));
                rows.add(r);
            }
        }
        answer(ch, in, 0, rows.isEmpty() ? new LinkedHashMap<>() : map("data", JSON.toJSONString(rows)));
    }

    /** 9/7 {msgId}：手机已读电脑发来的消息 */
    private void pcRead(JSONObject body, String user) {
        JSONObject m = store.find("im_pc_messages", "messageId", body.getString("msgId"));
        if (m != null && user.equals(m.getString("userId"))) {
            m.put("read", true);
        }
    }

    /******************************************* 多人消息 *******************************************/

    /** 20/1 {uids, messageContext}：发给多人的系统消息，各人收到 20/-1（不在线的登录后补发） */
    private void moreOne(Channel ch, MessageJSON in, JSONObject body, String user) {
        List<String> uids = ids(body.getString("uids"));
        if (uids.isEmpty() || body.getString("messageContext") == null) {
            answer(ch, in, -1, map("message", "收信人和内容不能为空"));
            return;
        }
        JSONObject m = new JSONObject(true);
        m.put("messageId", "m" + UUID.randomUUID().toString().replace("-", "").substring(0, 12));
        m.put("from", user);
        m.put("uids", String.join(",", uids));
        m.put("messageContext", body.getString("messageContext"));
        m.put("sendTime", System.currentTimeMillis());
        m.put("deliveredTo", new JSONArray());
        m.put("replies", new JSONArray());
        store.add("im_moreone", m);
        for (String uid : uids) {
            if (push(uid, 20, -1, moreOnePush(m))) {
                m.getJSONArray("deliveredTo").add(uid);
            }
        }
        answer(ch, in, 0, map("messageId", m.getString("messageId")));
    }

    private static Map<String, Object> moreOnePush(JSONObject m) {
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("messageId", m.getString("messageId"));
        b.put("messageContext", m.getString("messageContext"));
        b.put("sendTime", m.getLongValue("sendTime"));
        return b;
    }

    /** 20/4 {messageId, messageContext}：收信人回复多人消息，记下并转给发起人（20/-4） */
    private void moreOneReply(Channel ch, MessageJSON in, JSONObject body, String user) {
        JSONObject m = store.find("im_moreone", "messageId", body.getString("messageId"));
        if (m == null || !ids(m.getString("uids")).contains(user)) {
            answer(ch, in, -1, map("message", "消息不存在"));
            return;
        }
        JSONObject reply = new JSONObject(true);
        reply.put("from", user);
        reply.put("messageContext", body.getString("messageContext"));
        reply.put("sendTime", System.currentTimeMillis());
        m.getJSONArray("replies").add(reply);
        Map<String, Object> push = new LinkedHashMap<>(reply);
        push.put("messageId", m.getString("messageId"));
        push(m.getString("from"), 20, -4, push);
        answer(ch, in, 0, reply.getLongValue("sendTime"), map("messageId", m.getString("messageId")));
    }

    /******************************************** 推送 ********************************************/

    /**
     * 15/1 {touserid, data}：管理端发出的提醒，data 为 {cmdCode, …} 的文本，推给 touserid（逗号分隔，
     * 空 = 所有人）在线的连接（15/-1 {data}）。cmdCode 300 的通知同时记入 notices（系统通知列表）。
     */
    private void warn(Channel ch, MessageJSON in, JSONObject body) {
        JSONObject data = parse(body.getString("data"));
        if (data == null || data.getString("cmdCode") == null) {
            answer(ch, in, -1, map("message", "缺少 cmdCode"));
            return;
        }
        List<String> to = ids(body.getString("touserid"));
        if ("300".equals(data.getString("cmdCode"))) {
            if (data.getString("sysnotiid") == null) {
                data.put("sysnotiid", "n" + UUID.randomUUID().toString().replace("-", "").substring(0, 12));
            }
            if (data.getString("pushtime") == null) {
                data.put("pushtime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            }
            // 通知表一行一个收件人（空 = 所有人）
            for (String uid : to.isEmpty() ? Arrays.asList("") : to) {
                JSONObject notice = new JSONObject(true);
                for (String f : Arrays.asList("sysnotiid", "title", "content", "modules", "senduserid", "relationid", "pushtime")) {
                    notice.put(f, data.get(f));
                }
                notice.put("touserid", uid);
                notice.put("readBy", new JSONArray());
                store.add("notices", notice);
            }
        }
        int sent = 0;
        for (Object o : store.rows("users")) {
            String uid = ((JSONObject) o).getString("userId");
            if ((to.isEmpty() || to.contains(uid)) && push(uid, 15, -1, map("data", data.toJSONString()))) {
                sent++;
            }
        }
        answer(ch, in, 0, map("sent", sent));
    }

    /******************************************** 客服端 ********************************************/

    /** 客服端：2/1 {to, context} 转给对方的客服连接（2/3 {msgType 1, …}），记入 kf_messages */
    private void kf(Channel ch, MessageJSON in, JSONObject body, String user) {
        if (in.getModelId() == 1 && in.getFunId() == 2) {
            answer(ch, in, 0, new LinkedHashMap<>());
        } else if (in.getModelId() == 2 && in.getFunId() == 1) {
            JSONObject m = message("single", user, body.getString("to"), body.getString("context"), in.getClientType());
            boolean delivered = false;
            for (Channel other : channels("kf:" + m.getString("to"))) {
                other.writeAndFlush(frame(0, 2, 3, 0, m.getLongValue("sendTime"), chatPush(m)));
                delivered = true;
            }
            m.put("delivered", delivered);
            store.add("kf_messages", m);
            answer(ch, in, 0, m.getLongValue("sendTime"), map("msgId", m.getString("msgId")));
        } else {
            answer(ch, in, -1, map("message", "不支持的请求 " + in.getModelId() + "/" + in.getFunId()));
        }
    }

    /******************************************** 工具 ********************************************/

    /** 推给某员工的全部连接，有连接则为 true */
    private boolean push(String userId, int model, int fun, Map<String, Object> body) {
        boolean sent = false;
        for (Channel c : channels(userId)) {
            if (c.isActive()) {
                c.writeAndFlush(frame(0, model, fun, 0, System.currentTimeMillis(), body));
                sent = true;
            }
        }
        return sent;
    }

    private static void answer(Channel ch, MessageJSON in, int state, Map<String, Object> body) {
        answer(ch, in, state, System.currentTimeMillis(), body);
    }

    private static void answer(Channel ch, MessageJSON in, int state, long time, Map<String, Object> body) {
        ch.writeAndFlush(frame(in.getSn(), in.getModelId(), in.getFunId(), state, time, body));
    }

    static MessageJSON frame(int sn, int model, int fun, int state, long time, Map<String, Object> body) {
        MessageJSON out = new MessageJSON();
        out.setSn(sn);
        out.setModelId(model);
        out.setFunId(fun);
        out.setState(state);
        out.setMessageTime(new Date(time));
        out.setBody(body);
        return out;
    }

    private static Map<String, Object> map(String key, Object value) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put(key, value);
        return m;
    }

    private static List<String> ids(String commaList) {
        List<String> out = new ArrayList<>();
        if (commaList != null) {
            for (String s : commaList.split(",")) {
                if (!s.trim().isEmpty()) {
                    out.add(s.trim());
                }
            }
        }
        return out;
    }

    private static JSONObject parse(String text) {
        try {
            return text == null ? null : JSON.parseObject(text);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
