package com.example.nzkjcdz.http.httpsocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.example.nzkjcdz.StandInTest;
import com.example.nzkjcdz.constant.RequestURLTwo;
import com.example.nzkjcdz.server.Json;
import com.example.nzkjcdz.server.StandInServer;

import org.json.JSONObject;
import org.junit.Test;

import java.net.ServerSocket;
import java.net.Socket;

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
        server.api("echoForTest", c -> Json.obj("failReason", 0, "message", "<ok & fine>",
                "phone", c.member().phone, "asked", c.str("sellerNo")));
        Recorder recorder = new Recorder();
        HttpSocket socket = new HttpSocket();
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
        socket.setInterfaceName("echoForTest").setContentJson("{\"token\":\"null\"}").setPostCallback(recorder).star(socket);
        waitFor(() -> recorder.response != null || recorder.failed);
        assertEquals(10, new JSONObject(recorder.response).getInt("failReason"));
    }

    @Test
    public void emptyReplyReachesOnPostFailure() throws Exception {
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
            closer.join();
        }
    }
}
