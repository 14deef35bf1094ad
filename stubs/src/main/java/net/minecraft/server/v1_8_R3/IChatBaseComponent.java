// Stand-in for net.minecraft.server.v1_8_R3.IChatBaseComponent (Minecraft 1.8.8 server), written from this project's callers.
package net.minecraft.server.v1_8_R3;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public interface IChatBaseComponent {
    /** The plain text. */
    String c();

    class ChatSerializer {
        /** Reads {"text":"..."} (with "extra" parts appended), or a JSON string. */
        public static IChatBaseComponent a(String json) {
            JsonElement e = new JsonParser().parse(json);
            return new ChatComponentText(text(e));
        }

        private static String text(JsonElement e) {
            if (e.isJsonPrimitive()) return e.getAsString();
            if (e.isJsonArray()) {
                StringBuilder sb = new StringBuilder();
                for (JsonElement x : e.getAsJsonArray()) sb.append(text(x));
                return sb.toString();
            }
            JsonObject o = e.getAsJsonObject();
            StringBuilder sb = new StringBuilder(o.has("text") ? o.get("text").getAsString() : "");
            if (o.has("extra")) sb.append(text(o.get("extra")));
            return sb.toString();
        }
    }
}
