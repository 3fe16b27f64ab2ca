/*
 * Expands a short numeric code into a longer form by inserting a run of zeros. The code's seventh
 * character decides where the zeros go.
 */
package card.validation;

public final class CardCodeFormatter extends CardChecks {

   public static final int[][] PREFIX_TABLE = new int[][]{{56, 52, 50, 49, 44, 38, 35, 42, 41, 37}, {7, 11, 13, 14, 19, 25, 28, 21, 22, 26}};


   // expands the short form by inserting zeros at a place chosen by the sixth digit
   public static String formatCode(String code) {
      char[] digits = new char[6];
      // Copies code characters 1 to 6, so code must have at least seven characters.
      code.getChars(1, 7, digits, 0);
      String first = String.valueOf(code.charAt(0));
      StringBuilder result = new StringBuilder(12);
      result.append(first);
      // Cases 48 to 52 are the characters '0' to '4'. For example, "0123450" puts '0' after "12"
      // and gives "01200000345", while "01234567" falls to default and gives "01234500006" with
      // '7' appended.
      switch(digits[5]) {
      case 48:
      case 49:
      case 50:
         result.append(digits, 0, 2);
         result.append(digits[5]);
         result.append("0000");
         result.append(digits, 2, 3);
         break;
      case 51:
         result.append(digits, 0, 3);
         result.append("00000");
         result.append(digits, 3, 2);
         break;
      case 52:
         result.append(digits, 0, 4);
         result.append("00000");
         result.append(digits[4]);
         break;
      default:
         result.append(digits, 0, 5);
         result.append("0000");
         result.append(digits[5]);
      }

      if(code.length() >= 8) {
         result.append(code.charAt(7));
      }

      return result.toString();
   }
}
