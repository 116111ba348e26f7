// Stands in for the games sign-in client's API request.
package games;

public class ApiRequest {
    public final ApiCall apiCall;

    public ApiRequest(ApiCall apiCall) {
        this.apiCall = apiCall;
    }
}
