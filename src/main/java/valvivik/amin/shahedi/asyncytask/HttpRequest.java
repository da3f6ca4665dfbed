package valvivik.amin.shahedi.asyncytask;

import java.io.File;
import java.io.InputStream;

/** The library's HTTP request, handed on to com.github.kevinsawicki's HttpRequest. */
public class HttpRequest {
	private final com.github.kevinsawicki.http.HttpRequest request;

	private HttpRequest(com.github.kevinsawicki.http.HttpRequest request) {
		this.request = request;
	}

	public static HttpRequest get(String url) {
		return new HttpRequest(com.github.kevinsawicki.http.HttpRequest.get(url));
	}

	public static HttpRequest post(String url) {
		return new HttpRequest(com.github.kevinsawicki.http.HttpRequest.post(url));
	}

	public HttpRequest send(File file) {
		request.send(file);
		return this;
	}

	public HttpRequest sendString(String body) {
		request.send(body);
		return this;
	}

	public HttpRequest receive(File file) {
		request.receive(file);
		return this;
	}

	public String body() {
		return request.body();
	}

	public int code() {
		return request.code();
	}

	public InputStream stream() {
		return request.stream();
	}
}
