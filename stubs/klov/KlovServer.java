/*
 * Stand-in for the Klov server and its MongoDB, so that the reporter can run here: MongoDB is
 * mongo-java-server in memory on localhost:27017, and the Klov server is a JDK HttpServer on
 * localhost:8443 that only takes screenshot uploads (POST /files/upload, multipart/form-data)
 * and stores each file part in a folder. It serves no report pages.
 */
package klov;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class KlovServer
{
	static final Pattern NAME = Pattern.compile("name=\"([^\"]*)\"");
	/**
	 * Data is kept in memory only and is lost on shutdown, unlike a real MongoDB server, which
	 * keeps it on disk.
	 */
	final MongoServer mongo = new MongoServer(new MemoryBackend());
	final HttpServer http;
	final Path uploads;

	public KlovServer(Path uploads) throws IOException
	{
		this.uploads = uploads;
		mongo.bind("localhost", 27017);
		http = HttpServer.create(new InetSocketAddress("localhost", 8443), 0);
		http.createContext("/files/upload", this::upload);
		http.start();
	}

	void upload(HttpExchange exchange) throws IOException
	{
		String type = exchange.getRequestHeaders().getFirst("Content-Type");
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
		Map<String, String> fields = new HashMap<>();
		String file = null;
		String[] parts = type == null || !type.contains("boundary=") ? new String[0]
				: body.split("--" + Pattern.quote(type.substring(type.indexOf("boundary=") + 9).split(";")[0]));
		for (String part : parts)
		{
			int end = part.indexOf("\r\n\r\n");
			Matcher name = NAME.matcher(part);
			if (end < 0 || !name.find() || name.start() > end)
			{
				continue;
			}
			String value = part.substring(end + 4, part.length() - 2);
			if (part.substring(0, end).contains("filename="))
			{
				file = value;
			}
			else
			{
				fields.put(name.group(1), value);
			}
		}
		if (file != null)
		{
			Files.createDirectories(uploads);
			Files.write(uploads.resolve(fields.get("id") + "-" + fields.get("name")), file.getBytes(StandardCharsets.ISO_8859_1));
		}
		exchange.sendResponseHeaders(file == null ? 400 : 200, -1);
		exchange.close();
	}

	public void stop()
	{
		http.stop(0);
		mongo.shutdown();
	}

	public static void main(String[] args) throws IOException
	{
		new KlovServer(Path.of("target", "klov-uploads"));
		System.out.println("MongoDB on localhost:27017, Klov server on http://localhost:8443");
	}
}
