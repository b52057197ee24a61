package com.torvetec.inside.standin;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import org.fusesource.mqtt.client.BlockingConnection;
import org.fusesource.mqtt.client.MQTT;
import org.fusesource.mqtt.client.Message;
import org.fusesource.mqtt.client.QoS;
import org.fusesource.mqtt.client.Topic;

/**
 * The MQTT broker the 淘屋 pushes go through (ConnectUrl.mtppHost): Debian's mosquitto, started on
 * loopback for these stand-ins (anonymous logins, nothing kept on disk) and stopped with them.
 * The push service is a client of it: it publishes the messages and hears the clients' receipts.
 * Without mosquitto installed (.ci/run installs it) the stand-ins run without MQTT and say so.
 */
public class MqttBroker {
    private Process process;
    private int port;
    private BlockingConnection publisher;
    private BlockingConnection listener;
    private Thread listening;

    public void start(int wanted) throws IOException {
        String command = new File("/usr/sbin/mosquitto").canExecute() ? "/usr/sbin/mosquitto" : "mosquitto";
        port = wanted != 0 ? wanted : freePort();
        Path conf = Files.createTempFile("mosquitto", ".conf");
        Files.write(conf, ("listener " + port + " 127.0.0.1\nallow_anonymous true\npersistence false\n").getBytes(StandardCharsets.UTF_8));
        conf.toFile().deleteOnExit();
        try {
            process = new ProcessBuilder(command, "-c", conf.toString())
                    .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        } catch (IOException e) {
            System.err.println("stand-ins: no MQTT broker (mosquitto is not installed): " + e.getMessage());
            return;
        }
        Process started = process;
        Runtime.getRuntime().addShutdownHook(new Thread(started::destroy));
        long until = System.currentTimeMillis() + 5000;
        while (!accepts()) {
            if (System.currentTimeMillis() > until || !process.isAlive()) {
                process.destroy();
                throw new IOException("mosquitto did not start on port " + port);
            }
            sleep(20);
        }
        try {
            publisher = connect("push-service");
        } catch (Exception e) {
            throw new IOException("push service cannot reach the broker", e);
        }
    }

    /** tcp://127.0.0.1:端口，客户端连接的地址 */
    public String url() {
        return "tcp://127.0.0.1:" + port;
    }

    /** 以推送服务的身份发布一条消息（QoS 1，不保留） */
    public synchronized void publish(String topic, String payload) {
        if (publisher == null) {
            throw new Refusal("推送服务未连接");
        }
        try {
            publisher.publish(topic, payload.getBytes(StandardCharsets.UTF_8), QoS.AT_LEAST_ONCE, false);
        } catch (Exception e) {
            throw new Refusal("推送失败：" + e.getMessage());
        }
    }

    /** 订阅一个主题，客户端发来的每条消息交给 handler */
    public void listen(String topic, Consumer<String> handler) throws IOException {
        if (process == null) {
            return;
        }
        try {
            listener = connect("push-service-" + topic.replace('/', '-'));
            listener.subscribe(new Topic[]{new Topic(topic, QoS.AT_LEAST_ONCE)});
        } catch (Exception e) {
            throw new IOException("push service cannot subscribe to " + topic, e);
        }
        BlockingConnection c = listener;
        listening = new Thread(() -> {
            while (c.isConnected()) {
                try {
                    Message m = c.receive(200, TimeUnit.MILLISECONDS);
                    if (m != null) {
                        handler.accept(new String(m.getPayload(), StandardCharsets.UTF_8));
                        m.ack();
                    }
                } catch (Exception e) {
                    return;
                }
            }
        }, "push-service-" + topic);
        listening.setDaemon(true);
        listening.start();
    }

    public void stop() {
        for (BlockingConnection c : new BlockingConnection[]{publisher, listener}) {
            try {
                if (c != null) {
                    c.kill();
                }
            } catch (Exception ignored) {
            }
        }
        if (process != null) {
            process.destroy();
        }
    }

    private BlockingConnection connect(String clientId) throws Exception {
        MQTT mqtt = new MQTT();
        mqtt.setHost(url());
        mqtt.setClientId(clientId);
        mqtt.setConnectAttemptsMax(3);
        mqtt.setReconnectAttemptsMax(0);
        BlockingConnection c = mqtt.blockingConnection();
        c.connect();
        return c;
    }

    private boolean accepts() {
        try (Socket s = new Socket()) {
            s.connect(new InetSocketAddress("127.0.0.1", port), 200);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private static int freePort() throws IOException {
        try (ServerSocket s = new ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress())) {
            return s.getLocalPort();
        }
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
