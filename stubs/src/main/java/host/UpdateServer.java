/*
 * Answers one update check per connection, one connection at a time on a single thread, and
 * listens on the loopback address only. Unlike a public update server, only plug-ins on this
 * machine can reach it.
 */
package host;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.Map;
import java.util.jar.JarFile;

import org.yaml.snakeyaml.Yaml;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * The update server of me.gust09.vcs.Updater (stand-in): reads one request Message a connection
 * and answers UP_TO_DATE, OUTDATED with the jar it serves, or CHECK_FAILED for another plug-in.
 * Message is loaded from the served jar. Main: JAR [VERSION [CHANGELOG]], port from -Dport (9910).
 */
public class UpdateServer {

    private static final String MESSAGE = "me.gust09.vcs.objects.Message";

    private final int port;
    private final File jar;
    private final String name;
    private final String version;
    private final String changelog;
    private URLClassLoader loader;
    private ServerSocket serverSocket;
    private Thread thread;

    public UpdateServer(int port, File jar, String version, String changelog) throws IOException {
        this.port = port;
        this.jar = jar;
        Map<?, ?> description;
        try (JarFile jarFile = new JarFile(jar); InputStream in = jarFile.getInputStream(jarFile.getEntry("plugin.yml"))) {
            description = new Yaml().load(in);
        }
        this.name = String.valueOf(description.get("name"));
        this.version = version != null ? version : String.valueOf(description.get("version"));
        this.changelog = changelog != null ? changelog : "";
    }

    public void start() throws IOException {
        loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, UpdateServer.class.getClassLoader());
        serverSocket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        thread = new Thread(this::acceptLoop, "update-server");
        thread.setDaemon(true);
        thread.start();
    }

    public void stop() throws IOException, InterruptedException {
        serverSocket.close();
        thread.join();
        loader.close();
    }

    private void acceptLoop() {
        while (!serverSocket.isClosed()) {
            try (Socket socket = serverSocket.accept()) {
                socket.setSoTimeout(10000);
                answer(socket);
            } catch (Exception e) {
                if (!serverSocket.isClosed()) System.err.println("[update server] " + e);
            }
        }
    }

    private void answer(Socket socket) throws IOException, ReflectiveOperationException {
        ObjectInputStream in = new ObjectInputStream(socket.getInputStream()) {
            @Override
            protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                return Class.forName(desc.getName(), false, loader);
            }
        };
        Object request = in.readObject();
        Class<?> messageClass = Class.forName(MESSAGE, true, loader);
        Method getMsg = messageClass.getMethod("getMsg");
        JsonObject json = JsonParser.parseString((String) getMsg.invoke(request)).getAsJsonObject();

        JsonObject reply = new JsonObject();
        byte[] file = null;
        if (!"UPDATE_CHECK".equals(json.get("type").getAsString()) || !name.equals(json.get("name").getAsString())) {
            reply.addProperty("type", "CHECK_FAILED");
        } else if (Double.parseDouble(version) > json.get("version").getAsDouble()) {
            reply.addProperty("type", "OUTDATED");
            JsonObject data = new JsonObject();
            data.addProperty("version", version);
            data.addProperty("changelog", changelog);
            reply.add("data", data);
            file = Files.readAllBytes(jar.toPath());
        } else {
            reply.addProperty("type", "UP_TO_DATE");
        }

        Constructor<?> constructor = messageClass.getConstructor(String.class, byte[].class);
        ObjectOutputStream out = new ObjectOutputStream(socket.getOutputStream());
        out.writeObject(constructor.newInstance(reply.toString(), file));
        out.flush();
    }

    public static void main(String[] args) throws Exception {
        if (args.length < 1) {
            System.err.println("usage: UpdateServer JAR [VERSION [CHANGELOG]]  (-Dport=9910)");
            System.exit(2);
        }
        int port = Integer.getInteger("port", 9910);
        UpdateServer server = new UpdateServer(port, new File(args[0]), args.length > 1 ? args[1] : null,
                args.length > 2 ? args[2] : null);
        server.start();
        System.out.println("Update server listening on localhost:" + port + " (" + server.name + " " + server.version + ")");
        server.thread.join();
    }
}
