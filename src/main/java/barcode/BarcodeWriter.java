package barcode;

import java.util.Map;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;

/**
 * Used for writing/encoding a barcode to a {@link com.google.zxing.common.BitMatrix}.
 */
public interface BarcodeWriter {

  /**
   * @param contents The contents to encode in the barcode
   * @param format The barcode format to encode
   * @param width The width
   * @param height The height
   * @param hints Additional parameters to supply to the encoder
   */
  BitMatrix encode(String contents, BarcodeFormat format, int width, int height, Map<EncodeHintType,?> hints) throws WriterException;

}
