package consent;

/**
 * Stand-in for the consent SDK's form result (the stand-in form never fails).
 */
public class ConsentFormResult {
}
