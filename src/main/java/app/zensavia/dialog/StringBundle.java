package app.zensavia.dialog;

public class StringBundle {

    public String code;
    public String message;
    public String detail;

    public StringBundle() {

    }
}
