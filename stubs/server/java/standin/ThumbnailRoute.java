/*
 * Stand-in for YouTube's image host: /vi/<video id>/<name> answers a small PNG in a colour made
 * from the id, so each video has its own plain picture.
 */
package standin;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

final class ThumbnailRoute implements StandInServer.Route {
    private static final int W = 160, H = 90;

    @Override
    public StandInServer.Answer answer(StandInServer server, String method, String host, URI path, byte[] body) throws IOException {
        if (!"i.ytimg.com".equals(host)) return null;
        String[] parts = path.getPath().split("/");
        if (parts.length < 3 || Catalog.video(server, parts[2]) == null) return StandInServer.Answer.text(404, "no such image");
        int hash = parts[2].hashCode();
        // Every image, whatever name the path gives, is a 160x90 PNG of one colour, where the real
        // host serves JPEG frames of the video.
        byte[] rgb = {(byte) (64 + (hash & 0x7f)), (byte) (64 + ((hash >> 8) & 0x7f)), (byte) (64 + ((hash >> 16) & 0x7f))};
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
            for (int y = 0; y < H; y++) {
                z.write(0);
                for (int x = 0; x < W; x++) z.write(rgb);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
        DataOutputStream h = new DataOutputStream(ihdr);
        h.writeInt(W);
        h.writeInt(H);
        h.write(new byte[]{8, 2, 0, 0, 0});
        chunk(png, "IHDR", ihdr.toByteArray());
        chunk(png, "IDAT", raw.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return new StandInServer.Answer(200, "image/png", png.toByteArray());
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        d.writeInt(data.length);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        d.write(t);
        d.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt((int) crc.getValue());
    }
}
