// Stand-in for an HTTP client's utilities: closing a socket quietly.
package sl;

import java.net.Socket;

public class b_2 {
    public static void e(Socket socket) {
        if (socket == null) {
            return;
        }
        try {
            socket.close();
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception ignored) {
        }
    }
}
