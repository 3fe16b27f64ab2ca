package poll;

/** The RetryDelayResponse that parse() builds: it holds the wait read from the response. */
final class SimpleRetryDelayResponse extends RetryDelayResponse {
  private final long nextRequestWaitMillis;

  SimpleRetryDelayResponse(long nextRequestWaitMillis) {
    this.nextRequestWaitMillis = nextRequestWaitMillis;
  }

  @Override
  public long getNextRequestWaitMillis() {
    return nextRequestWaitMillis;
  }
}
