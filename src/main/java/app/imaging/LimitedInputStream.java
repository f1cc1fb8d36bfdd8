/*
 * Wraps a stream so that after mark(n), reads, skips and available() are capped at n bytes until
 * reset(); Integer.MIN_VALUE in remaining means no cap. clampToRemaining trims each request and
 * consume subtracts what the wrapped stream actually delivered.
 */
package app.imaging;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class LimitedInputStream extends FilterInputStream
{
  /**
   * Starts at the no-cap value, so an unmarked stream passes everything through.
   */
  private int remaining = Integer.MIN_VALUE;

  public LimitedInputStream(InputStream sourceInputStream)
  {
    super(sourceInputStream);
  }

  @Override
  public final int available()
      throws IOException
  {
    if (remaining == Integer.MIN_VALUE)
    {
      return super.available();
    }

    int available = super.available();

    return Math.min(remaining, available);
  }

  /**
   * A count of -1 means end of stream and consumes nothing.
   */
  private void consume(long count)
  {
    if (remaining != Integer.MIN_VALUE && count != -1L)
    {
      remaining = (int)(remaining - count);
    }
  }

  @Override
  public final synchronized void mark(int readLimit)
  {
    super.mark(readLimit);
    remaining = readLimit;
  }

  @Override
  public final int read()
      throws IOException
  {
    // After mark(10) and ten single-byte reads remaining is 0, so this returns -1 without touching
    // the wrapped stream.
    if (clampToRemaining(1L) == -1L)
    {
      return -1;
    }
    int result = super.read();
    consume(1L);
    return result;
  }

  @Override
  public final synchronized void reset()
      throws IOException
  {
    super.reset();
    // Returning to no cap lets the re-read data flow freely.
    remaining = Integer.MIN_VALUE;
  }

  @Override
  public final long skip(long n) throws IOException
  {
    // An exhausted budget reports 0 bytes skipped rather than -1.
    if ((n = clampToRemaining(n)) == -1L)
    {
      return 0L;
    } else
    {
      long skipped = super.skip(n);
      consume(skipped);
      return skipped;
    }
  }

  @Override
  public final int read(byte buffer[], int offset, int length)
      throws IOException
  {
    // After mark(10), a request for 100 bytes is cut to 10; if the wrapped stream returns 4,
    // remaining becomes 6.
    if ((length = (int)clampToRemaining(length)) == -1)
    {
      return -1;
    } else
    {
      int read = super.read(buffer, offset, length);
      consume(read);
      return read;
    }
  }

  private long clampToRemaining(long requested)
  {
    if (remaining == 0)
    {
      return -1L;
    }
    if (remaining == Integer.MIN_VALUE)
    {
      return requested;
    }
    else
    {
      return requested <= remaining ? requested : (long) remaining;
    }
  }
}
