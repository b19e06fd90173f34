package ixlato.com.esiptvproline.Utils;

public class Utils {

    // The subscriber's credentials; this part of the program has no sign-in screen that sets them.
    public static String login = "", password = "";

    public static String getlogin() {
        return login;
    }

    public static String getpassword() {
        return password;
    }
}
