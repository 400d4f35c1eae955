/*
 * Starts the dashboard host's Jersey application on an HTTP server bound to a free local port at
 * the first request, then sends every later request to that same server, so all test classes in
 * one JVM share one host and its data. call sends one request with the X-Auth-Token header set to
 * the given token and returns the status and body whatever the status is. get adds a check for
 * status 200 and parses the JSON. createView posts a view and finds its stored id in the answer.
 * joined flattens one field of a JSON array for compact assertions.
 */
package com.hp.tpd.dashboard;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.hp.tpd.foundation.host.DashboardHost;

import org.glassfish.jersey.jdkhttp.JdkHttpServerFactory;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Calls the routes of the host example, started once on a free port, as a client would.
 */
public final class Routes {

   /**
    * The WWNs of the two systems; the tests expect A1 to be s1-alpha and A2 to be s2-beta.
    */
   public static final String A1 = "2FF70002AC01A9C5";
   public static final String A2 = "2FF70002AC0235B3";

   private static final ObjectMapper MAPPER = new ObjectMapper();
   /**
    * Null until the first call starts the server; it is only read and written inside the
    * synchronized call.
    */
   private static String base;

   /**
    * One answer: its HTTP status and body.
    */
   public static final class Answer {
      public final int status;
      public final String body;

      Answer(int status, String body) {
         this.status = status;
         this.body = body;
      }

      public JsonNode json() throws IOException {
         return MAPPER.readTree(body);
      }
   }

   private Routes() {
   }

   /**
    * Any status other than 200, including other 2xx codes, fails the test with the path, status
    * and body.
    */
   public static JsonNode get(String token, String path) throws IOException {
      Answer answer = call("GET", token, path, null);
      if (answer.status != 200) {
         throw new AssertionError(path + " answered " + answer.status + ": " + answer.body);
      }
      return answer.json();
   }

   /**
    * Being synchronized means that concurrent first calls start only one server, and all requests
    * are made one at a time.
    */
   public static synchronized Answer call(String method, String token, String path, String body)
         throws IOException {
      if (base == null) {
         // A free port is found by binding a socket to port 0 and closing it before the server
         // binds that port.
         try (ServerSocket socket = new ServerSocket(0)) {
            base = "http://localhost:" + socket.getLocalPort() + "/";
         }
         JdkHttpServerFactory.createHttpServer(URI.create(base), DashboardHost.application());
      }
      HttpURLConnection connection = (HttpURLConnection) new URL(base + path).openConnection();
      connection.setRequestMethod(method);
      connection.setRequestProperty("X-Auth-Token", token);
      // A body is sent only when one is given; setDoOutput must come before getOutputStream.
      if (body != null) {
         connection.setDoOutput(true);
         connection.setRequestProperty("Content-Type", "application/json");
         try (OutputStream out = connection.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
         }
      }
      int status = connection.getResponseCode();
      // For status 400 and above, getInputStream throws, so the body is read from the error
      // stream; that stream can be null when there is no body, which gives an empty string.
      try (InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream()) {
         return new Answer(status, in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8));
      }
   }

   /**
    * Creates a view of alice's through the route.
    *
    * @return the id it was stored under
    */
   public static String createView(JsonNode view) throws IOException {
      Answer created = call("POST", "alice", "dashboard/views", view.toString());
      // The answer's value field holds the stored views as JSON text, so it is parsed a second
      // time; when value is missing, "{}" yields nothing to iterate and the AssertionError below
      // is thrown.
      for (JsonNode stored : MAPPER.readTree(created.json().path("value").asText("{}"))) {
         // Views are matched by name and the first match wins, so the created view needs a name
         // that no other view of alice's uses.
         if (view.get("name").equals(stored.get("name"))) {
            return stored.get("id").asText();
         }
      }
      throw new AssertionError("view not created: " + created.body);
   }

   /**
    * @return the field of each row, joined with spaces
    */
   public static String joined(JsonNode rows, String field) {
      StringBuilder text = new StringBuilder();
      // A space is added only once something has been written, so an empty first value leaves no
      // space before the second.
      rows.forEach(row -> text.append(text.length() == 0 ? "" : " ").append(row.get(field).asText()));
      return text.toString();
   }
}
