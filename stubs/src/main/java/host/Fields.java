// Console host helper: plugin-message bytes to printable fields (each read as writeUTF wrote it).
package host;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class Fields {

    private Fields() {
    }

    /** Reads writeUTF fields in order; bytes that are not such a field are shown as `<N bytes>`. */
    public static String decode(byte[] data) {
        List<String> out = new ArrayList<>();
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
        int left = data.length;
        while (left > 0) {
            in.mark(left);
            try {
                String s = in.readUTF();
                out.add(s);
                left = in.available();
            } catch (IOException e) {
                try {
                    in.reset();
                    left = in.available();
                } catch (IOException ignored) {
                }
                out.add("<" + left + " bytes>");
                break;
            }
        }
        return String.join(" ", out);
    }
}
