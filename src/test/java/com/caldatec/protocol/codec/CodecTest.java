package com.caldatec.protocol.codec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.caldatec.constant.Constant;
import com.caldatec.protocol.message.client.MessageJSON;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.embedded.EmbeddedChannel;
import io.netty.handler.codec.DecoderException;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class CodecTest {

    private static ByteBuf clientFrame() {
        MessageJSON msg = new MessageJSON();
        msg.setSn(7);
        msg.setClientType(Constant.ClientType_MP_Android.getValue());
        msg.setModelId(7);
        msg.setFunId(1);
        Map<String, Object> body = new HashMap<>();
        body.put("toUserId", "u2");
        body.put("content", "你好");
        msg.setBody(body);
        EmbeddedChannel out = new EmbeddedChannel(new IMEncoder());
        out.writeOutbound(msg);
        return out.readOutbound();
    }

    @Test
    public void clientMessageIsReadBackWholeByTheServerDecoder() {
        EmbeddedChannel in = new EmbeddedChannel(new IMDecoder());
        in.writeInbound(clientFrame());
        com.caldatec.protocol.message.server.MessageJSON read = in.readInbound();
        assertEquals(Constant.MessageHead.getValue(), read.getHead());
        assertEquals(7, read.getSn());
        assertEquals(7, read.getModelId());
        assertEquals(1, read.getFunId());
        assertEquals(Constant.ClientType_MP_Android.getValue(), read.getClientType());
        assertEquals("u2", read.getBody().get("toUserId"));
        assertEquals("你好", read.getBody().get("content"));
    }

    @Test
    public void twoClientFramesInOneReadAreBothReadByTheServerDecoder() {
        EmbeddedChannel in = new EmbeddedChannel(new IMDecoder());
        in.writeInbound(Unpooled.wrappedBuffer(clientFrame(), clientFrame()));
        for (int i = 0; i < 2; i++) {
            com.caldatec.protocol.message.server.MessageJSON read = in.readInbound();
            assertEquals(7, read.getSn());
            assertEquals("你好", read.getBody().get("content"));
        }
        assertEquals(null, in.readInbound());
    }

    @Test
    public void serverMessageIsReadBackByTheClientDecoder() {
        com.caldatec.protocol.message.server.MessageJSON msg = new com.caldatec.protocol.message.server.MessageJSON();
        msg.setSn(3);
        msg.setModelId(1);
        msg.setFunId(1);
        msg.setState(0);
        Map<String, Object> body = new HashMap<>();
        body.put("userId", "u1");
        msg.setBody(body);
        EmbeddedChannel out = new EmbeddedChannel(new IMEncoder());
        out.writeOutbound(msg);
        EmbeddedChannel in = new EmbeddedChannel(new IMClientDecoder());
        in.writeInbound((ByteBuf) out.readOutbound());
        MessageJSON read = in.readInbound();
        assertEquals(3, read.getSn());
        assertEquals(1, read.getModelId());
        assertEquals(0, read.getState());
        assertEquals("u1", read.getBody().get("userId"));
    }

    @Test
    public void frameWhoseFnvCheckDoesNotMatchIsRefused() {
        ByteBuf frame = clientFrame();
        int last = frame.writerIndex() - 2;
        frame.setByte(last, frame.getByte(last) ^ 0x01);
        EmbeddedChannel in = new EmbeddedChannel(new IMDecoder());
        try {
            in.writeInbound(frame);
            fail("a tampered frame was accepted");
        } catch (DecoderException e) {
            assertTrue(e.getCause().getMessage().contains("验证失败"));
        }
        assertEquals(null, in.readInbound());
    }
}
