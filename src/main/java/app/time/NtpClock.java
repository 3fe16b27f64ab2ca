/*
 * Converts between Java millisecond times and NTP timestamps: eight big-endian bytes holding
 * seconds since 1900, then a 32-bit binary fraction of a second.
 */
package app.time;

/** NTP timestamps (seconds since 1900 and a 32-bit fraction) for app.ntp.NtpSyncThread, and the time it worked out. */
public class NtpClock {
    public static final long OFFSET_1900_TO_1970 = 2208988800L;
    public long ntpTime;

    public long readTimeStamp(byte[] buffer, int offset) {
        long seconds = read32(buffer, offset);
        long fraction = read32(buffer, offset + 4);
        // The fraction scales to milliseconds by times 1000 over 2^32, so 0x80000000 gives 500.
        return (seconds - OFFSET_1900_TO_1970) * 1000 + fraction * 1000L / 0x100000000L;
    }

    public void writeTimeStamp(byte[] buffer, int offset, long time) {
        long seconds = time / 1000 + OFFSET_1900_TO_1970;
        long fraction = (time % 1000) * 0x100000000L / 1000;
        // Writes from index 3 down, shifting after each byte, so the most significant byte lands
        // first.
        for (int i = 3; i >= 0; i--, seconds >>= 8, fraction >>= 8) {
            buffer[offset + i] = (byte) seconds;
            buffer[offset + 4 + i] = (byte) fraction;
        }
    }

    private static long read32(byte[] buffer, int offset) {
        long value = 0;
        for (int i = 0; i < 4; i++) {
            value = (value << 8) | (buffer[offset + i] & 0xff);
        }
        return value;
    }
}
