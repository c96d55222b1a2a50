// Stand-in for the app maker's "more apps" promotion server, which the exit screen
// (photolib.BackActivity, through app.constants.ApiClient) asks for a list of other apps.
// It listens on loopback only and serves its own list of two apps for /exit_7/<versionCode>,
// and for /images/<name> a plain solid-colour PNG icon.
// Start it from the project root after a build:
//     java -cp target/classes moreapps.MoreAppsServer [port]
// The port defaults to 8090, the port of R.string.more_apps_base_url.
package moreapps;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

public class MoreAppsServer {
    static final String APPS = "{\"data\":["
            + "{\"application_name\":\"Sample Notes\",\"application_link\":\"market://details?id=sample.notes\",\"icon\":\"notes.png\"},"
            + "{\"application_name\":\"Sample Clock\",\"application_link\":\"market://details?id=sample.clock\",\"icon\":\"clock.png\"}]}";

    private final HttpServer server;

    public MoreAppsServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/exit_7/", exchange -> send(exchange, "application/json", APPS.getBytes(StandardCharsets.UTF_8)));
        server.createContext("/images/", exchange -> {
            String name = exchange.getRequestURI().getPath().substring("/images/".length());
            send(exchange, "image/png", name.equals("notes.png") ? icon(0xffd04040) : name.equals("clock.png") ? icon(0xff4060d0) : null);
        });
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private static byte[] icon(int argb) throws IOException {
        BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < 48; y++) {
            for (int x = 0; x < 48; x++) {
                image.setRGB(x, y, argb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(200, body.length);
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        }
        exchange.close();
    }

    public static void main(String[] args) throws IOException {
        MoreAppsServer server = new MoreAppsServer(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("More-apps stand-in on http://127.0.0.1:" + server.getPort());
    }
}
