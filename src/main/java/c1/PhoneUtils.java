package c1;

public class PhoneUtils {
    // A mainland mobile number: 11 digits starting with 13 to 19.
    public static boolean isMobileNumber(String number) {
        // matches() needs the whole string to fit, so spaces, dashes or a "+86" prefix make it
        // false, and null is false.
        return number != null && number.matches("1[3-9]\\d{9}");
    }
}
