/*
 * Runs one NTP exchange on a background thread and hands the outcome to TimeSyncManager's handler,
 * so the result is applied on that handler's thread. The round trip is timed with elapsedRealtime,
 * anchored to the wall clock read just before sending. Any failure, including the ten-second
 * receive timeout, leaves result false and posts 0 in place of the time.
 */
package app.ntp;

import android.os.SystemClock;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

import app.time.NtpClock;

/**
 * Queries pool.ntp.org once with a raw NTP packet and posts the result
 * back to the {@link TimeSyncManager} handler.
 */
public class NtpSyncThread extends Thread {
    public final TimeSyncManager timeSync;

    public NtpSyncThread(TimeSyncManager timeSync) {
        this.timeSync = timeSync;
    }

    @Override
    public void run() {
        boolean result = false;
        final NtpClock ntpClock = new NtpClock();
        DatagramSocket socket = null;
        try {
            socket = new DatagramSocket();
            // receive blocks at most 10000 ms before throwing, and the catch turns that into a
            // failed result.
            socket.setSoTimeout(10000);
            InetAddress address = InetAddress.getByName("pool.ntp.org");
            // 48 bytes is the size of a basic NTP packet, and port 123 is the NTP port; the same
            // buffer later receives the reply.
            byte[] buffer = new byte[48];
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length, address, 123);
            buffer[0] = 0x1B;
            long st = System.currentTimeMillis();
            long t = SystemClock.elapsedRealtime();
            // The local send time goes into offset 40, the transmit timestamp field, which the
            // server echoes back as the originate timestamp read at offset 24.
            ntpClock.writeTimeStamp(buffer, 40, st);
            socket.send(packet);
            // A new packet over the same buffer receives the reply, overwriting the request bytes.
            packet = new DatagramPacket(buffer, buffer.length);
            socket.receive(packet);
            // t becomes the wall-clock time at arrival: the send time plus the monotonic round
            // trip, unaffected by wall-clock changes during the wait.
            t = SystemClock.elapsedRealtime() - t + st;
            // receive timestamp minus originate timestamp
            long d = ntpClock.readTimeStamp(buffer, 32) - ntpClock.readTimeStamp(buffer, 24);
            // local arrival time corrected by the averaged clock offset
            ntpClock.ntpTime = t + (d + ntpClock.readTimeStamp(buffer, 40) - t) / 2;
            result = true;
        } catch (Exception ignored) {
        } finally {
            // The socket is closed on every path, failures included.
            if(socket != null) {
                socket.close();
            }
        }
        long offset = 0;
        if(result) {
            offset = ntpClock.ntpTime;
        }
        // SyncResult is an inner class of TimeSyncManager, so it is created on that instance;
        // posting it runs it on the handler's thread.
        TimeSyncManager.SyncResult syncResult =
                timeSync.new SyncResult(result, offset);
        timeSync.handler.post(syncResult);
    }
}
