package app.callbacks;

import retrofit2.Call;
import retrofit2.Response;

/** The null checks of a Retrofit callback's arguments followed by the response's success (also reached as Checks). */
public final class ResponseChecker {
    private ResponseChecker() {
    }

    public static boolean isSuccessful(Call<?> call, String callName, Response<?> response, String responseName) {
        if (call == null) throw new NullPointerException("Parameter specified as non-null is null: " + callName);
        if (response == null) throw new NullPointerException("Parameter specified as non-null is null: " + responseName);
        return response.isSuccessful();
    }
}
