/*
 * Stand-in for the OpenStreetMap tile server (http://tile.openstreetmap.org/{z}/{x}/{y}.png) that
 * the map (jlog/MapDialog, tools/ToolsMapDialog through jxmapviewer2) loads its tiles from. It
 * draws each requested 256x256 tile on the fly: a plain background with the tile's border, the
 * whole-degree lines of latitude and longitude that cross it and its z/x/y name, so the map can be
 * panned and zoomed with the waypoints in the right places.
 * Start: java stubs/TileServer.java PORT [BIND_ADDRESS]   (normally 80; with the hosts line
 *   127.0.0.1 tile.openstreetmap.org   and bind address 127.0.0.1 it shares port 80 with
 *   WebServices bound to 127.0.0.2)
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class TileServer {
    private static final Pattern TILE = Pattern.compile("/(\\d+)/(\\d+)/(\\d+)\\.png");
    private static final int SIZE = 256;

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 80;
        String bind = args.length > 1 ? args[1] : "0.0.0.0";
        HttpServer server = HttpServer.create(new InetSocketAddress(bind, port), 0);
        server.createContext("/", TileServer::handle);
        server.start();
        System.out.println("TileServer: serving tiles on " + bind + ":" + port);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Matcher m = TILE.matcher(path);
        int z, x, y;
        if (!m.matches() || (z = Integer.parseInt(m.group(1))) > 19
                || (x = Integer.parseInt(m.group(2))) >= (1 << z)
                || (y = Integer.parseInt(m.group(3))) >= (1 << z)) {
            byte[] body = ("no such tile: " + path + "\n").getBytes("UTF-8");
            exchange.sendResponseHeaders(404, body.length);
            try (OutputStream out = exchange.getResponseBody()) { out.write(body); }
            return;
        }
        byte[] png = draw(z, x, y);
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, png.length);
        try (OutputStream out = exchange.getResponseBody()) { out.write(png); }
        System.out.println("TileServer: " + path);
    }

    private static byte[] draw(int z, int x, int y) throws IOException {
        BufferedImage image = new BufferedImage(SIZE, SIZE, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(232, 238, 226));
        g.fillRect(0, 0, SIZE, SIZE);
        g.setColor(new Color(170, 190, 215));
        g.setStroke(new BasicStroke(1));
        // whole-degree graticule (every 10 degrees below zoom 4, every degree from zoom 4)
        double step = z < 4 ? 10 : 1;
        double n = 1 << z;
        double lonW = x / n * 360 - 180, lonE = (x + 1) / n * 360 - 180;
        for (double lon = Math.ceil(lonW / step) * step; lon < lonE; lon += step) {
            int px = (int) Math.round(((lon + 180) / 360 * n - x) * SIZE);
            g.drawLine(px, 0, px, SIZE);
        }
        double latN = lat(y, n), latS = lat(y + 1, n);
        for (double lat = Math.ceil(latS / step) * step; lat < latN; lat += step) {
            double mercY = (1 - Math.log(Math.tan(Math.toRadians(lat)) + 1 / Math.cos(Math.toRadians(lat))) / Math.PI) / 2 * n;
            int py = (int) Math.round((mercY - y) * SIZE);
            g.drawLine(0, py, SIZE, py);
        }
        g.setColor(Color.GRAY);
        g.drawRect(0, 0, SIZE - 1, SIZE - 1);
        g.drawString(z + "/" + x + "/" + y, 6, 16);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static double lat(int y, double n) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / n))));
    }
}
