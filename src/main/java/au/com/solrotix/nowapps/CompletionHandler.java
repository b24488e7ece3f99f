/*
 * Single-method callback that hands an operation's result, of type Result, back to the caller.
 */
package au.com.solrotix.nowapps;

public interface CompletionHandler<Result> {

    public void onComplete(Result result);
}
