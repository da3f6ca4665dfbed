/*
 * Moves data over HTTP for B4A code. Download streams a URL to a file in 4096-byte chunks and
 * reports percentage progress through the AriaAsyncTaskNewObject given to Initialize; it reports
 * results as strings instead of throwing. Get returns an inner builder that either keeps the GET
 * request it was given or, after POST or POST2, sends a fresh POST to the same URL each time a
 * result is read. UploadFile sends one file as a multipart body and returns the response text.
 * IsConnected is the network check Download runs between chunks.
 */
package valvivik.amin.shahedi.asyncytask;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File.InputStreamWrapper;

import com.github.kevinsawicki.http.HttpRequest;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

@BA.Author("Sample Author")
@BA.ShortName("AriaAsyncTaskDownloader2")
public class DownloaderNewObject {
	/**
	 * May be null, in which case Download skips progress reports.
	 */
	AriaAsyncTaskNewObject ariaAsyncTask;

	/**
	 * Returns this so the call can be chained onto construction.
	 */
	public DownloaderNewObject Initialize(AriaAsyncTaskNewObject ariaAsyncTask) {
		this.ariaAsyncTask = ariaAsyncTask;
		return this;
	}

	/**
	 * Returns "done" on success and otherwise a message string: the HTTP status line for a non-200
	 * reply, a fixed text if the network drops mid-transfer, or the exception's message.
	 */
	public String Download(BA ba,String URL, String SaveTo) {
		InputStream input = null;
		FileOutputStream output = null;
		HttpURLConnection connection = null;
		try {
			URL url = new URL(URL);
			connection = (HttpURLConnection) url.openConnection();
			connection.connect();
			// Any code other than 200, such as 206 or 404, returns the status line; the finally
			// block still disconnects.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return "Server returned HTTP "
						+ connection.getResponseCode() + " "
						+ connection.getResponseMessage();
			}
			// This is -1 when the server sends no length, which turns off the progress reports
			// below.
			int fileLength = connection.getContentLength();
			input = connection.getInputStream();
			output = new FileOutputStream(SaveTo);

			byte[] data = new byte[4096];
			long total = 0;
			int count;
			while ((count = input.read(data)) != -1) {
				// The check comes before each write, so the chunk just read is not written once
				// the network is gone.
				if (!IsConnected()) {
					output.close();
					if (input != null)
						input.close();
					if (connection != null)
						connection.disconnect();
					return "NetWork disconnected";
				}
				total += count;
				if (fileLength > 0) {
					// Multiplying before dividing keeps the whole percentage in long arithmetic.
					// For example, 2048 of 8192 bytes gives 2048*100/8192 = 25.
					int Progress = (int) (total * 100 / fileLength);

					if (ariaAsyncTask != null)
						ariaAsyncTask.PublishProgress(Progress);
				}

				output.write(data, 0, count);
			}

		} catch (Exception e) {
			BA.Log(e.getMessage());
			return e.getMessage();
		} finally {
			// A failure while closing replaces the method's return value with its message, even
			// after a full copy.
			try {
				if (output != null)
					output.close();
				if (input != null)
					input.close();
			} catch (IOException e) {
				BA.Log(e.getMessage());
				return e.getMessage();
			}

			if (connection != null)
				connection.disconnect();
		}

		return "done";
	}
	/**
	 * Chunk length for UploadFile, recomputed before each read.
	 */
	private int bufferSize;
	/**
	 * The URL is kept alongside the request so that POST and POST2 can later send to it.
	 */
	public get Get(String URL){
		return new get(HttpRequest.get(URL), URL);
	}
	/**
	 * Holds a GET request and an optional POST payload. Whichever of POST or POST2 was called last
	 * decides what the result getters send.
	 */
	public class get{
		HttpRequest r;
		boolean isPost=false,isFile;
		String postString;
		/** The URL of the Get that made this request; POST requests go to it. */
		String LastGet;
		File postFile;
		public get(HttpRequest url, String LastGet){
			r = url;
			this.LastGet = LastGet;
		}
		public get POST(String post){
			isPost=true;isFile=false;
			postString=post;
			return this;
		}
		/**
		 * Only names the file; it is read when a result getter runs, so it must exist by then.
		 */
		public get POST2(String FolderDir,String FileName){
			isPost=true;isFile=true;
			postFile=new File(FolderDir,FileName);
			return this;
		}
		/**
		 * In POST mode every call sends a new request to LastGet, this request's URL. In GET mode the
		 * request built by Get is reused.
		 */
		public String File(File output){
			if(isPost){
				if(isFile){
					HttpRequest.post(LastGet).send(postFile).receive(output);
					return output.getPath();
				}
				HttpRequest.post(LastGet).send(postString).receive(output);
				return output.getPath();
			}
			r.receive(output);
			updateSize();
			return output.getPath();
		}
		private void updateSize(){
		}
		/**
		 * Returns the response body, either of a newly sent POST or of the held GET.
		 */
		public String getString(){
			if(isPost){
				if(isFile){
					return HttpRequest.post(LastGet).send(postFile).body();
				}
				return HttpRequest.post(LastGet).send(postString).body();
			}updateSize();
			return r.body();
		}
		/**
		 * Returns the HTTP status code; in POST mode this sends the payload once more.
		 */
		public int getInt(){
			if(isPost){
				if(isFile){
					return HttpRequest.post(LastGet).send(postFile).code();
				}
				return HttpRequest.post(LastGet).send(postString).code();
			}updateSize();
			return r.code();	
		}
		/**
		 * The stream is wrapped as is; the caller reads from it and closes it.
		 */
		public InputStreamWrapper getInputStream(){
			updateSize();
			InputStreamWrapper c=new InputStreamWrapper();
			if(isPost){
					 if(isFile){
						c.setObject(HttpRequest.post(LastGet).send(postFile).stream());
					}
					else {
						c.setObject(HttpRequest.post(LastGet).send(postString).stream());
					}
			}
			else{
			c.setObject(r.stream());
			}
			return c;
		}
		/**
		 * BitmapFactory.decodeStream gives null for data it cannot decode, so the wrapper may hold
		 * null.
		 */
		public CanvasWrapper.BitmapWrapper getBitmap() throws IOException{
			CanvasWrapper.BitmapWrapper bitmapWrapper=new CanvasWrapper.BitmapWrapper();
			updateSize();
			if(isPost){
				if(isFile){
					bitmapWrapper.setObject(BitmapFactory.decodeStream(HttpRequest.post(LastGet).send(postFile).stream()));
					return bitmapWrapper;
				}
				bitmapWrapper.setObject(BitmapFactory.decodeStream(HttpRequest.post(LastGet).send(postString).stream()));
				return bitmapWrapper;
			}
			bitmapWrapper.setObject(BitmapFactory.decodeStream(r.stream()));
			return bitmapWrapper;
		}
	}
	/**
	 * True if at least one network the system reports is connected or connecting. The loop does
	 * not stop at the first match, but the result is the same.
	 */
	public boolean IsConnected() {
		boolean res = false;
		NetworkInfo[] netInfo = ((ConnectivityManager) BA.applicationContext
				.getSystemService(Context.CONNECTIVITY_SERVICE))
				.getAllNetworkInfo();
		for (int i = 0; i < netInfo.length; i++) {
			if (netInfo[i].isConnectedOrConnecting()) {
				res = true;
			}
		}
		return res;
	}
	/**
	 * Each post_data entry is sent as a request header, not as a form field. The file is the only
	 * body part, under the name uploaded_file.
	 */
	public String UploadFile(String urlString, File file, Map post_data)
    throws Exception {

FileInputStream selectedFileInputStream = new FileInputStream(file);
URL url = new URL(urlString);
HttpURLConnection conn = (HttpURLConnection) url.openConnection();
conn.setDoInput(true);
conn.setDoOutput(true);
conn.setUseCaches(false);
conn.setRequestMethod("POST");
conn.setRequestProperty("Connection", "Keep-Alive");
conn.setRequestProperty("ENCTYPE", "multipart/form-data");
// The boundary given in the Content-Type header has to match the one written around the body part
// below.
String twoHyphens = "--", boundary = "*****", lineEnd = "\r\n";
String contentType = "multipart/form-data;" + "boundary=" + boundary;
conn.setRequestProperty("Content-Type", contentType);
conn.setRequestProperty("uploaded_file", file.getName());
if (post_data!=null && post_data.getSize()>0) {
    for (int i=0; i<post_data.getSize(); i++) {
        String key = post_data.GetKeyAt(i).toString();
        String value = post_data.GetValueAt(i).toString();
        conn.setRequestProperty(key, value);
    }
}
DataOutputStream dos = new DataOutputStream(conn.getOutputStream());
dos.writeBytes(twoHyphens + boundary + lineEnd);
dos.writeBytes("Content-Disposition: form-data; name=\"uploaded_file\";filename=\""
                    + file.getName() + "\"" + lineEnd);
dos.writeBytes(lineEnd);
int maxBufferSize = 1024 * 1024;
int bytesAvailable = selectedFileInputStream.available(); // create a buffer of
														// maximum size
bufferSize = Math.min(bytesAvailable, maxBufferSize);
byte[] buffer = new byte[bufferSize];
int bytesRead = selectedFileInputStream.read(buffer, 0, bufferSize);

// The loop ends when read returns 0 or -1. Once available() reaches 0 the requested length is 0,
// so read returns 0.
while (bytesRead > 0) {
    dos.write(buffer, 0, bytesRead);

bytesAvailable = selectedFileInputStream.available();
bufferSize = Math.min(bytesAvailable, maxBufferSize);
bytesRead = selectedFileInputStream.read(buffer, 0, bufferSize);
}
selectedFileInputStream.close();

dos.writeBytes(lineEnd);
// The closing boundary carries trailing hyphens, which mark the end of the multipart body.
dos.writeBytes(twoHyphens + boundary + twoHyphens + lineEnd);
dos.close();
// Reading the input stream sends the request and waits for the reply. Each line is kept with a
// trailing newline.
BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
String response = "";
String line="";
while ((line = reader.readLine()) != null) {
response+=line+"\n";
}
reader.close();
conn.disconnect();
return response;
}
	}
