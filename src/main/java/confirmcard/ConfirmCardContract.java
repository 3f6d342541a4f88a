package confirmcard;

/**
 * Declares nothing itself. It only joins c5.c_2 and c5.b_2 into one type.
 */
public interface ConfirmCardContract extends c5.c_2, c5.b_2 {
}
