/*
 * Runs mongo-java-server's in-memory backend on a free localhost port, with a SCRAM-SHA-1 login
 * for the one user given to the constructor. Unlike a MongoDB server with access control, it
 * passes every command other than saslStart and saslContinue to the backend whether or not the
 * connection has logged in.
 */
package host;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import de.bwaldvogel.mongo.MongoBackend;
import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;
import de.bwaldvogel.mongo.bson.BinData;
import de.bwaldvogel.mongo.bson.Document;

/**
 * The MongoDB server (stand-in): mongo-java-server's in-memory backend, plus the SCRAM-SHA-1 login
 * (RFC 5802, MongoDB's password digest) for one user, because PlussyDatabase always logs in.
 */
public class MongoStandIn {

    private static final int ITERATIONS = 10000;

    private final String user;
    private final String password;
    private MongoServer server;

    public MongoStandIn(String user, String password) {
        this.user = user;
        this.password = password;
    }

    /** Binds a free port on localhost and returns it. */
    public int start() {
        server = new MongoServer(scramBackend(new MemoryBackend()));
        InetSocketAddress address = server.bind();
        return address.getPort();
    }

    public void stop() {
        if (server != null) server.shutdownNow();
        server = null;
    }

    /**
     * The memory backend with saslStart/saslContinue answered first. A proxy rather than a subclass,
     * because the overridden methods take netty's Channel, which is only on the runtime class path.
     */
    private MongoBackend scramBackend(MemoryBackend backend) {
        Scram scram = new Scram();
        InvocationHandler handler = (proxy, method, args) -> {
            if (method.getName().equals("handleCommand") && args.length == 4) {
                String command = (String) args[2];
                if (command.equalsIgnoreCase("saslStart")) return scram.saslStart(args[0], (Document) args[3]);
                if (command.equalsIgnoreCase("saslContinue")) return scram.saslContinue(args[0], (Document) args[3]);
            } else if (method.getName().equals("handleClose")) {
                scram.conversations.remove(args[0]);
            }
            try {
                return method.invoke(backend, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        };
        return (MongoBackend) Proxy.newProxyInstance(MongoBackend.class.getClassLoader(),
                new Class<?>[] {MongoBackend.class}, handler);
    }

    private class Scram {

        /** Per connection: the auth message so far and the nonce, between the two steps. */
        private final Map<Object, String[]> conversations = new ConcurrentHashMap<>();
        /**
         * MongoDB keeps a salt in each user's stored credentials, but this salt is drawn fresh for
         * each server instance.
         */
        private final byte[] salt = new byte[16];

        Scram() {
            new SecureRandom().nextBytes(salt);
        }

        private Document saslStart(Object channel, Document query) {
            if (!"SCRAM-SHA-1".equals(query.get("mechanism"))) return failed();
            // client-first: "n,,n=USER,r=NONCE"
            String clientFirst = payload(query);
            if (!clientFirst.startsWith("n,,")) return failed();
            String clientFirstBare = clientFirst.substring(3);
            Map<String, String> fields = fields(clientFirstBare);
            String name = fields.get("n");
            String clientNonce = fields.get("r");
            if (name == null || clientNonce == null) return failed();
            name = name.replace("=2C", ",").replace("=3D", "=");
            // Only the constructor's user is accepted, whereas MongoDB looks the name up among its
            // stored users.
            if (!name.equals(user)) return failed();

            byte[] serverNonce = new byte[24];
            new SecureRandom().nextBytes(serverNonce);
            String nonce = clientNonce + Base64.getEncoder().encodeToString(serverNonce);
            String serverFirst = "r=" + nonce + ",s=" + Base64.getEncoder().encodeToString(salt) + ",i=" + ITERATIONS;
            conversations.put(channel, new String[] {clientFirstBare + "," + serverFirst, nonce});
            return reply(false, serverFirst);
        }

        private Document saslContinue(Object channel, Document query) {
            String[] conversation = conversations.get(channel);
            if (conversation == null) return failed();
            if (conversation[0] == null) {
                // The client's last step, after it checked the server signature.
                conversations.remove(channel);
                return reply(true, "");
            }
            String clientFinal = payload(query);
            // client-final: "c=biws,r=NONCE,p=PROOF"
            int proofAt = clientFinal.lastIndexOf(",p=");
            if (proofAt < 0) return failed();
            Map<String, String> fields = fields(clientFinal);
            if (!conversation[1].equals(fields.get("r"))) return failed();
            String authMessage = conversation[0] + "," + clientFinal.substring(0, proofAt);
            byte[] proof = Base64.getDecoder().decode(clientFinal.substring(proofAt + 3));

            byte[] saltedPassword = hi(digestPassword(), salt, ITERATIONS);
            byte[] storedKey = sha1(hmac(saltedPassword, "Client Key".getBytes(StandardCharsets.UTF_8)));
            byte[] clientSignature = hmac(storedKey, authMessage.getBytes(StandardCharsets.UTF_8));
            if (proof.length != clientSignature.length) return failed();
            byte[] clientKey = new byte[proof.length];
            for (int i = 0; i < proof.length; i++) clientKey[i] = (byte) (proof[i] ^ clientSignature[i]);
            if (!MessageDigest.isEqual(sha1(clientKey), storedKey)) {
                conversations.remove(channel);
                return failed();
            }

            byte[] serverKey = hmac(saltedPassword, "Server Key".getBytes(StandardCharsets.UTF_8));
            byte[] serverSignature = hmac(serverKey, authMessage.getBytes(StandardCharsets.UTF_8));
            conversation[0] = null;
            return reply(false, "v=" + Base64.getEncoder().encodeToString(serverSignature));
        }

        /** MongoDB's SCRAM-SHA-1 password: hex md5 of "user:mongo:password". */
        private byte[] digestPassword() {
            try {
                byte[] md5 = MessageDigest.getInstance("MD5")
                        .digest((user + ":mongo:" + password).getBytes(StandardCharsets.UTF_8));
                StringBuilder hex = new StringBuilder();
                for (byte b : md5) hex.append(String.format("%02x", b));
                return hex.toString().getBytes(StandardCharsets.UTF_8);
            } catch (GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static Document reply(boolean done, String payload) {
        Document reply = new Document();
        reply.put("conversationId", 1);
        reply.put("done", done);
        reply.put("payload", new BinData(payload.getBytes(StandardCharsets.UTF_8)));
        reply.put("ok", 1.0);
        return reply;
    }

    private static String payload(Document query) {
        Object payload = query.get("payload");
        if (payload instanceof BinData) return new String(((BinData) payload).getData(), StandardCharsets.UTF_8);
        if (payload instanceof byte[]) return new String((byte[]) payload, StandardCharsets.UTF_8);
        return payload == null ? "" : payload.toString();
    }

    private static Map<String, String> fields(String message) {
        Map<String, String> fields = new HashMap<>();
        for (String part : message.split(",")) {
            if (part.length() > 1 && part.charAt(1) == '=') fields.put(part.substring(0, 1), part.substring(2));
        }
        return fields;
    }

    /** An error reply; thrown errors would close the connection on the driver's legacy queries. */
    private static Document failed() {
        Document reply = new Document();
        reply.put("ok", 0.0);
        reply.put("errmsg", "Authentication failed.");
        reply.put("code", 18);
        reply.put("codeName", "AuthenticationFailed");
        return reply;
    }

    /** RFC 5802 Hi(): PBKDF2 with HMAC-SHA-1, one block. */
    private static byte[] hi(byte[] password, byte[] salt, int iterations) {
        byte[] block = Arrays.copyOf(salt, salt.length + 4);
        block[block.length - 1] = 1;
        byte[] u = hmac(password, block);
        byte[] result = u.clone();
        for (int i = 1; i < iterations; i++) {
            u = hmac(password, u);
            for (int j = 0; j < result.length; j++) result[j] ^= u[j];
        }
        return result;
    }

    private static byte[] hmac(byte[] key, byte[] data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(key, "HmacSHA1"));
            return mac.doFinal(data);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] sha1(byte[] data) {
        try {
            return MessageDigest.getInstance("SHA-1").digest(data);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
