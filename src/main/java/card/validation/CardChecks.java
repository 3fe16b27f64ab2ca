/*
 * Digit-check helpers for numeric codes. checkDigit computes a mod-10 check digit in which digits
 * at odd positions, counted from the right, are weighted by three, and isValid compares that digit
 * with a code's last digit. The static block builds reversedTable from checkTable: its first ten
 * rows are the same arrays as in checkTable, and rows 10 to 19 are those rows reversed.
 */
package card.validation;

public abstract class CardChecks extends android.support.v4.media.b_2 {

   public static final int[] weights3 = new int[]{1, 1, 1};
   public static final int[] weights5 = new int[]{1, 1, 1, 1, 1};
   public static final int[] weights6 = new int[]{1, 1, 1, 1, 1, 1};
   public static final int[][] checkTable = new int[][]{{3, 2, 1, 1}, {2, 2, 2, 1}, {2, 1, 2, 2}, {1, 4, 1, 1}, {1, 1, 3, 2}, {1, 2, 3, 1}, {1, 1, 1, 4}, {1, 3, 1, 2}, {1, 2, 1, 3}, {3, 1, 1, 2}};
   public static final int[][] reversedTable;

   static {
      int[][] table = new int[20][];
      reversedTable = table;
      System.arraycopy(checkTable, 0, table, 0, 10);

      // entries 10..19 are the first ten entries reversed
      for(int index = 10; index < 20; ++index) {
         int[] source = checkTable[index - 10];
         int[] reversed = new int[source.length];

         for(int i = 0; i < source.length; ++i) {
            reversed[i] = source[source.length - i - 1];
         }

         // For example, row 0 {3, 2, 1, 1} gives row 10 {1, 1, 2, 3}.
         reversedTable[index] = reversed;
      }

   }


   public static boolean isValid(CharSequence code) throws com.google.zxing.FormatException {
      int length = code.length();
      if(length == 0) {
         return false;
      } else {
         // Character.digit returns -1 for a non-digit last character, which never matches a
         // computed digit, so such a code is reported invalid.
         int digit = Character.digit(code.charAt(length - 1), 10);
         return checkDigit(code.subSequence(0, length - 1)) == digit;
      }
   }

   public static int checkDigit(CharSequence numbers) throws com.google.zxing.FormatException {
      int length = numbers.length();
      int sum = 0;

      int digit;
      int index;
      for(index = length - 1; index >= 0; index -= 2) {
         digit = numbers.charAt(index) - 48;
         if(digit < 0 || digit > 9) {
            throw com.google.zxing.FormatException.getFormatInstance();
         }

         sum += digit;
      }

      sum *= 3;
      index = length - 2;

      while(index >= 0) {
         digit = numbers.charAt(index) - 48;
         if(digit < 0 || digit > 9) {
            throw com.google.zxing.FormatException.getFormatInstance();
         }

         sum += digit;
         index -= 2;
      }

      // Worked example: "03600029145" gives 3 × 14 + 16 = 58, and (1000 - 58) % 10 = 2. Any
      // non-digit character throws FormatException.
      return (1000 - sum) % 10;
   }
}
