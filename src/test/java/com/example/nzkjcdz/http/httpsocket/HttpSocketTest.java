/*
 * Tests HttpSocket, which sends an interface name with a JSON content and hands the reply's
 * content, or a failure, to its SocketPostCallback. Three tests register a handler under
 * echoForTest with server.api and read back what it returned. Three aim the app at a bare
 * ServerSocket by setting RequestURLTwo.new_Port directly, so they control the raw reply bytes.
 * Those replies are a connection closed with no answer, a Content-Length reply on a kept-open
 * connection, and an HTML error page. Every test waits until one of the two callbacks has fired.
 */
package com.example.nzkjcdz.http.httpsocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.example.nzkjcdz.StandInTest;
import com.example.nzkjcdz.constant.RequestURLTwo;
import com.example.nzkjcdz.server.Json;
import com.example.nzkjcdz.server.StandInServer;

import org.json.JSONObject;
import org.junit.Test;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public class HttpSocketTest extends StandInTest {

    /** What the socket callback was given. */
    private static class Recorder implements HttpSocket.SocketPostCallback {
        String response;
        boolean failed;

        @Override
        public void onPostResponse(String str) {
            response = str;
        }

        @Override
        public void onPostFailure() {
            failed = true;
        }
    }

    @Test
    public void requestReachesTheServerAndItsContentComesBack() throws Exception {
        StandInServer.Member m = signIn("13700000001");
        // The handler echoes the caller's phone, found from the token in the content, and its
        // sellerNo; the message holds <, & and >, which must come back unchanged.
        server.api("echoForTest", c -> Json.obj("failReason", 0, "message", "<ok & fine>",
                "phone", c.member().phone, "asked", c.str("sellerNo")));
        Recorder recorder = new Recorder();
        HttpSocket socket = new HttpSocket();
        // Each setter returns the socket so the calls chain; star is given the same socket.
        socket.setInterfaceName("echoForTest")
                .setContentJson(new JSONObject().put("token", m.token).put("sellerNo", "S1").toString())
                .setPostCallback(recorder)
                .star(socket);
        waitFor(() -> recorder.response != null || recorder.failed);

        JSONObject answer = new JSONObject(recorder.response);
        assertEquals(0, answer.getInt("failReason"));
        assertEquals("<ok & fine>", answer.getString("message"));
        assertEquals("13700000001", answer.getString("phone"));
        assertEquals("S1", answer.getString("asked"));
    }

    @Test
    public void unknownTokenAnswersFailReasonTen() throws Exception {
        server.api("echoForTest", c -> Json.obj("failReason", 0, "phone", c.member().phone));
        Recorder recorder = new Recorder();
        HttpSocket socket = new HttpSocket();
        // The string "null" as token matches no member, and the reply carries failReason 10 rather
        // than the handler's 0.
        socket.setInterfaceName("echoForTest").setContentJson("{\"token\":\"null\"}").setPostCallback(recorder).star(socket);
        waitFor(() -> recorder.response != null || recorder.failed);
        assertEquals(10, new JSONObject(recorder.response).getInt("failReason"));
    }

    @Test
    public void emptyReplyReachesOnPostFailure() throws Exception {
        // A listener that never answers: closer accepts one connection, reads at most 64 bytes of
        // the request, then closes it.
        try (ServerSocket silent = new ServerSocket(0)) {
            Thread closer = new Thread(() -> {
                try (Socket s = silent.accept()) {
                    s.getInputStream().read(new byte[64]);
                } catch (Exception ignored) {
                    // the client sees the connection end with no reply
                }
            });
            closer.start();
            RequestURLTwo.new_Port = String.valueOf(silent.getLocalPort());
            Recorder recorder = new Recorder();
            HttpSocket socket = new HttpSocket();
            socket.setInterfaceName("roleList").setContentJson("{}").setPostCallback(recorder).star(socket);
            waitFor(() -> recorder.response != null || recorder.failed);
            assertTrue(recorder.failed);
            assertNull(recorder.response);
            // Waits for the listener thread to end before the try closes its socket.
            closer.join();
        }
    }

    /**
     * Points the app at this listener, which answers one request with the reply as HTTP/1.1 does:
     * by Content-Length, keeping the connection open until the app closes it.
     */
    private static void answerKeepingConnectionOpen(ServerSocket listener, String status, String body) {
        // Measured in UTF-8 bytes, not chars, since Content-Length counts bytes; each Chinese
        // character in a body takes three.
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        Thread answerer = new Thread(() -> {
            try (Socket s = listener.accept()) {
                // Takes one read of up to 8192 bytes as the whole request.
                s.getInputStream().read(new byte[8192]);
                s.getOutputStream().write(("HTTP/1.1 " + status + "\r\nContent-Type: text/xml; charset=utf-8\r\nContent-Length: "
                        + bytes.length + "\r\n\r\n").getBytes(StandardCharsets.UTF_8));
                s.getOutputStream().write(bytes);
                // Reads until the app closes its end (-1), so the client can only find the end of
                // the body by Content-Length, not by end of stream.
                while (s.getInputStream().read() != -1) {
                    // the connection stays open until the app closes it
                }
            } catch (IOException ignored) {
                // the test is over
            }
        });
        // A daemon thread, so a connection the app never closes can't keep the JVM running.
        answerer.setDaemon(true);
        answerer.start();
        // Setting the port after start is enough: the listener is already bound, and accept waits
        // for the app's connection.
        RequestURLTwo.new_Port = String.valueOf(listener.getLocalPort());
    }

    @Test
    public void answerOnAConnectionKeptOpenArrivesByItsLength() throws Exception {
        try (ServerSocket listener = new ServerSocket(0)) {
            // An XML reply whose field named content carries the JSON that must reach
            // onPostResponse.
            answerKeepingConnectionOpen(listener, "200 OK", "<?xml version=\"1.0\" encoding=\"UTF-8\"?><message><body>"
                    + "<field name=\"content\">{\"failReason\":0,\"message\":\"充电中\"}</field></body></message>");
            Recorder recorder = new Recorder();
            HttpSocket socket = new HttpSocket();
            socket.setInterfaceName("roleList").setContentJson("{}").setPostCallback(recorder).star(socket);
            waitFor(() -> recorder.response != null || recorder.failed);
            assertFalse(recorder.failed);
            assertEquals("充电中", new JSONObject(recorder.response).getString("message"));
        }
    }

    @Test
    public void answerWithoutContentReachesOnPostFailure() throws Exception {
        try (ServerSocket listener = new ServerSocket(0)) {
            // A 502 whose HTML page has no content field; this must end in onPostFailure.
            answerKeepingConnectionOpen(listener, "502 Bad Gateway", "<html><body>Bad Gateway</body></html>");
            Recorder recorder = new Recorder();
            HttpSocket socket = new HttpSocket();
            socket.setInterfaceName("roleList").setContentJson("{}").setPostCallback(recorder).star(socket);
            waitFor(() -> recorder.response != null || recorder.failed);
            assertTrue(recorder.failed);
            assertNull(recorder.response);
        }
    }

    @Test
    public void answerThatDoesNotDecryptReachesOnPostFailure() throws Exception {
        server.api("echoForTest", c -> Json.obj("failReason", 0, "message", "ok"));
        Recorder recorder = new Recorder();
        HttpSocket socket = new HttpSocket().setInterfaceName("echoForTest").setContentJson("{\"sellerNo\":\"S1\"}").setPostCallback(recorder);
        // Calls RequestDispatcher.goPost on a thread of its own instead of star, with no token in
        // the content; only onPostFailure may fire.
        new Thread(() -> new RequestDispatcher().goPost(socket)).start();
        waitFor(() -> recorder.response != null || recorder.failed);
        assertTrue(recorder.failed);
        assertNull(recorder.response);
    }
}
