package com.torvetec.inside.activity.message;

import com.caldatec.protocol.codec.IMClientDecoder;
import com.caldatec.protocol.codec.IMEncoder;
import com.caldatec.protocol.message.client.MessageJSON;
import com.torvetec.inside.AppRun;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.codec.LengthFieldBasedFrameDecoder;

import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Predicate;

/**
 * The other party of a test: a second IM client (a colleague's phone or PC, one's own PC, the
 * admin console) made of the project's own codec classes, as the app's client is, talking to the
 * stand-in IM server. Waiting runs the app's main looper, so the app goes on while the peer waits.
 */
public final class ImPeer implements AutoCloseable {
    /** A PC client: the server relays between it and the same user's phone. */
    public static final int PC = 1;
    public static final int PHONE = 2;
    private static final AtomicInteger SN = new AtomicInteger(1000);
    private final NioEventLoopGroup group = new NioEventLoopGroup(1);
    private final List<MessageJSON> received = new CopyOnWriteArrayList<>();
    private final Channel channel;
    private final int clientType;

    private ImPeer(int port, int clientType) {
        this.clientType = clientType;
        channel = new Bootstrap().group(group).channel(NioSocketChannel.class)
                .handler(new ChannelInitializer<SocketChannel>() {
                    @Override
                    protected void initChannel(SocketChannel ch) {
                        ch.pipeline().addLast(new LengthFieldBasedFrameDecoder(Integer.MAX_VALUE, 4, 4));
                        ch.pipeline().addLast(new IMClientDecoder());
                        ch.pipeline().addLast(new IMEncoder());
                        ch.pipeline().addLast(new SimpleChannelInboundHandler<MessageJSON>() {
                            @Override
                            protected void channelRead0(ChannelHandlerContext ctx, MessageJSON msg) {
                                received.add(msg);
                            }
                        });
                    }
                })
                .connect(new InetSocketAddress("127.0.0.1", port)).syncUninterruptibly().channel();
    }

    /** Connects, logs in as the user (1/1) and registers for pushes (1/2). */
    public static ImPeer login(int port, String userId, int clientType) {
        ImPeer peer = new ImPeer(port, clientType);
        MessageJSON answer = peer.request(1, 1, body("userId", userId, "deviceId", userId));
        if (answer == null || answer.getState() != 0) {
            peer.close();
            throw new IllegalStateException("login of " + userId + " refused");
        }
        peer.request(1, 2, new HashMap<>());
        return peer;
    }

    /** A customer-service client (the web chat's side): logs in with a userType, any id. */
    public static ImPeer customerService(int port, String userId, int userType) {
        ImPeer peer = new ImPeer(port, PHONE);
        MessageJSON answer = peer.request(1, 1, body("userId", userId, "clientId", userId, "userType", userType));
        if (answer == null || answer.getState() != 0) {
            peer.close();
            throw new IllegalStateException("login of " + userId + " refused");
        }
        return peer;
    }

    public int send(int model, int fun, Map<String, ?> body) {
        MessageJSON msg = new MessageJSON();
        msg.setSn(SN.incrementAndGet());
        msg.setClientType(clientType);
        msg.setModelId(model);
        msg.setFunId(fun);
        msg.setBody(body);
        channel.writeAndFlush(msg).syncUninterruptibly();
        return msg.getSn();
    }

    /** Sends and waits for the answer with the same sn. */
    public MessageJSON request(int model, int fun, Map<String, ?> body) {
        int sn = send(model, fun, body);
        return await(m -> m.getSn() == sn);
    }

    /** The next push (sn 0) of that model and function, waiting for it. */
    public MessageJSON push(int model, int fun) {
        return await(m -> m.getSn() == 0 && m.getModelId() == model && m.getFunId() == fun);
    }

    /** The first message received that matches (taken off the list), running the app while waiting; null after 5 s. */
    public MessageJSON await(Predicate<MessageJSON> match) {
        MessageJSON[] found = new MessageJSON[1];
        AppRun.idleUntil(() -> {
            for (MessageJSON m : received) {
                if (match.test(m)) {
                    received.remove(m);
                    found[0] = m;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    public static Map<String, Object> body(Object... keysAndValues) {
        Map<String, Object> m = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return m;
    }

    @Override
    public void close() {
        channel.close().syncUninterruptibly();
        group.shutdownGracefully(0, 1, java.util.concurrent.TimeUnit.SECONDS);
    }
}
