package barcode;

/**
 * These are a set of hints that you may pass to barcode writers to specify their behavior.
 */
public enum EncodeHintType {

  /**
   * Reordering or removing constants, deprecated ones included, changes ordinal() of the ones
   * after them.
   */
  ERROR_CORRECTION,

  CHARACTER_SET,

  DATA_MATRIX_SHAPE,

  @Deprecated
  MIN_SIZE,

  @Deprecated
  MAX_SIZE,

  MARGIN,

  PDF417_COMPACT,

  PDF417_COMPACTION,

  PDF417_DIMENSIONS,

  AZTEC_LAYERS,

  QR_VERSION,

  GS1_FORMAT,

}
