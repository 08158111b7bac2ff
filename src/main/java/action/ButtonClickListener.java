package action;

public interface ButtonClickListener {
}
