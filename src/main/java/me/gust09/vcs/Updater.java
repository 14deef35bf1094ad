/*
 * Asks a remote update server whether this plugin is current and, if it is not, saves the jar it
 * sends next to the running one. check builds a JSON request with the plugin's name and version
 * and sends it as a serialized Message over a socket to VCS.IP and VCS.PORT. It then reads one
 * Message back and acts on its JSON type field. Each caught failure is logged and returns false,
 * while true means a new jar was written. getJarPath supplies the directory that jar goes into.
 */
package me.gust09.vcs;

import java.io.File;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.UnsupportedEncodingException;
import java.net.Socket;
import java.net.URL;
import java.net.URLDecoder;

import me.gust09.vcs.objects.Message;
import me.gust09.vcs.utils.Log;

import org.apache.commons.io.FileUtils;
import org.bukkit.plugin.java.JavaPlugin;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

public class Updater {

    /**
     * Returns true only after the OUTDATED branch has written the new jar; every earlier return
     * passes the still-false flag.
     */
    public static boolean check(JavaPlugin plugin) {

        boolean updated = false;

        String name;
        double version;

        // A missing description lands in the catch, which uses the name Global and VCS.VERSION, so
        // VCS.setup must have run for that fallback to carry a real version.
        try {
            name = plugin.getDescription().getName();
            version = Double.parseDouble(plugin.getDescription().getVersion());
        } catch (NullPointerException nex) {
            Log.warning("Cant find plugin description");
            name = "Global";
            version = VCS.VERSION;
        }

        Log.prefix = name;

        Log.info("########################################################");
        Log.info("Starting the Updater Check...");

        Socket socket;

        try {
            // Blocking connect; an unreachable host or a refused port ends the check here.
            socket = new Socket(VCS.IP, VCS.PORT);
            Log.info("Server is available");
        } catch (IOException e) {
            Log.severe("Cannot reach server!");
            Log.info("########################################################");
            return updated;
        }

        // Request body, e.g. for plugin Global at 1.2: type UPDATE_CHECK, name Global, version 1.2
        // stored as a number, not a string.
        JSONObject request = new JSONObject();
        request.put("type", "UPDATE_CHECK");
        request.put("name", name);
        request.put("version", version);

        ObjectOutputStream oos;

        try {
            // The output stream is built before the input stream because ObjectOutputStream writes
            // its header at once, while ObjectInputStream blocks until it reads the peer's header;
            // the reverse order could leave both ends waiting.
            oos = new ObjectOutputStream(socket.getOutputStream());
            Log.info("Preparing to send request...");
        } catch (IOException e) {
            Log.severe("Cannot get the OutputStream from the socket!");
            Log.info("########################################################");
            return updated;
        }

        try {
            oos.writeObject(new Message(request.toJSONString()));
            Log.info("Request sent to the server");
        } catch (IOException e) {
            Log.severe("Cannot send request to the server!");
            Log.info("########################################################");
            return updated;
        }

        ObjectInputStream ois;
        Message msg = null;

        try {
            ois = new ObjectInputStream(socket.getInputStream()) {
                @Override
                protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                    String cn = desc.getName();
                    // Only Message, byte arrays and String may be deserialized from the reply. Any
                    // other class throws InvalidClassException, which is an IOException and so is
                    // reported by the receive-error branch below.
                    if (!cn.equals(Message.class.getName()) && !cn.equals("[B") && !cn.equals(String.class.getName()))
                        throw new InvalidClassException(cn, "Unexpected class in reply");
                    return super.resolveClass(desc);
                }
            };
        } catch (IOException e) {
            Log.severe("Cannot get the InputStream from the socket!");
            Log.info("########################################################");
            return updated;
        }

        try {
            // Reads exactly one object: the reply's JSON text comes from getMsg and any jar bytes
            // come from getFile.
            msg = (Message) ois.readObject();
            Log.info("Received reply from the server");
            Log.info("The reply is Valid");
        } catch (IOException e) {
            Log.severe("Error while receiving the reply from the server!");
            Log.info("########################################################");
            return updated;
        } catch (ClassNotFoundException e) {
            Log.severe("The reply is Invalid!");
            Log.info("########################################################");
            return updated;
        }

        JSONObject json = null;

        try {
            // The parsed root must be a JSON object with a type field; an OUTDATED reply also
            // carries a data object with version and changelog.
            json = (JSONObject) new JSONParser().parse(msg.getMsg());
            Log.info("Reply message parsed successfully");
        } catch (ParseException e) {
            Log.severe("Error while parsing the message!");
            Log.info("########################################################");
            return updated;
        }

        if (json.get("type").equals("OUTDATED")) {

            JSONObject data = (JSONObject) json.get("data");

            Log.info("New version of " + name + " found!");
            Log.info("Actual version: " + version);
            Log.info("New Version: " + data.get("version"));
            Log.info("Downloaded " + msg.getFile().length + " bytes");

            // The target is the jar directory plus name.jar, e.g. /srv/plugins/Global.jar when
            // this class was loaded from /srv/plugins, and an existing file there is overwritten.
            File pluginFile = new File(getJarPath() + File.separator + name + ".jar");

            try {
                FileUtils.writeByteArrayToFile(pluginFile, msg.getFile());
                Log.info("Saved to " + pluginFile.getAbsolutePath());
            } catch (IOException e) {
                Log.severe("Error while saving the file to disk");
                Log.info("########################################################");
                return updated;
            }

            Log.info("New Version: " + data.get("version"));
            Log.info("Changelog: " + data.get("changelog"));
            updated = true;

        } else if (json.get("type").equals("UP_TO_DATE")) {
            Log.info("This version of " + name + " is up to date!");
        } else if (json.get("type").equals("CHECK_FAILED")) {
            Log.severe("The check has failed!");
        } else {
            Log.severe("Something wierd happened. Impossible to finish!");
        }

        Log.info("########################################################");

        if (updated)
            Log.warning("The server will now restart to implement new changes!");

        return updated;
    }

    public static String getJarPath() {

        // Location of the jar or class directory this class was loaded from.
        URL u = Updater.class.getProtectionDomain().getCodeSource().getLocation();

        String jarPath = null;

        try {
            // The URL path is percent-encoded, so a folder written as my%20plugins is decoded to
            // my plugins before it is used as a file path.
            jarPath = URLDecoder.decode(u.getFile(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Takes the jar's parent, e.g. /srv/plugins/Global.jar gives /srv/plugins, then appends a
        // separator so callers can add a file name directly.
        String parentPath = new File(jarPath).getParentFile().getAbsolutePath();

        parentPath += File.separator;

        return parentPath;
    }
}
