/*
 * Converts between the station XML file and StationConfiguration objects. load turns each config
 * element into a configuration. It falls back to a single Default entry when the file is absent,
 * and to an empty list with a diagnostic on any error. save builds the document with
 * createDocument and hands it to saveDocument, which writes it through SettingsFiles.replace.
 */
package org.galvono.settings;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.helpers.DefaultHandler;

/** Reads and writes the station XML file. */
public final class StationConfigurationRepository {
    private final Path file;

    public StationConfigurationRepository(Path file) {
        this.file = Objects.requireNonNull(file);
    }

    public LoadResult load() {
        // An absent file counts as success: the caller gets one configuration with ID "D" and
        // description "Default", plus a note.
        if (!Files.exists(file)) {
            return new LoadResult(
                    List.of(new StationConfiguration(Map.of(
                            StationConfiguration.Field.ID, "D",
                            StationConfiguration.Field.DESCRIPTION, "Default"))),
                    List.of("No station configuration found; using Default"), true);
        }
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            // Refusing DOCTYPE declarations and external entities stops the parser from fetching
            // or expanding content named inside the file.
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            factory.setFeature(
                    "http://xml.org/sax/features/external-parameter-entities", false);
            DocumentBuilder builder = factory.newDocumentBuilder();
            // DefaultHandler ignores warnings and recoverable errors and rethrows fatal ones, so
            // malformed XML reaches the catch below.
            builder.setErrorHandler(new DefaultHandler());
            Document document = builder.parse(file.toFile());
            // Matches config elements at any depth, not only under the root, in document order.
            NodeList nodes = document.getElementsByTagName("config");
            List<StationConfiguration> configurations = new ArrayList<>();
            for (int index = 0; index < nodes.getLength(); index++) {
                Element element = (Element) nodes.item(index);
                EnumMap<StationConfiguration.Field, String> values =
                        new EnumMap<>(StationConfiguration.Field.class);
                for (StationConfiguration.Field field :
                        StationConfiguration.Field.values()) {
                    // Only the first matching descendant counts, and the search also reaches
                    // nested elements. An element that is present but blank trims to "" and is
                    // then dropped like an absent one.
                    Node node = element.getElementsByTagName(field.tag()).item(0);
                    // A file that has my_nickname but no my_eqsl_nickname still fills
                    // EQSL_NICKNAME. Saving always writes my_eqsl_nickname.
                    if (node == null
                            && field == StationConfiguration.Field.EQSL_NICKNAME) {
                        node = element.getElementsByTagName("my_nickname").item(0);
                    }
                    if (node != null) values.put(field, node.getTextContent().trim());
                }
                configurations.add(new StationConfiguration(values));
            }
            return new LoadResult(configurations, List.of(), true);
        } catch (Exception ex) {
            // Any failure, from parsing or otherwise, gives an empty list and successful false, so
            // that list does not reflect the file's contents.
            return new LoadResult(List.of(),
                    List.of("Reading station configurations failed: " + ex.getLocalizedMessage()),
                    false);
        }
    }

    public void save(List<StationConfiguration> configurations) throws IOException {
        // Checked IOExceptions pass through unchanged, while parser and transformer exceptions are
        // wrapped, so callers only ever see IOException.
        try {
            saveDocument(createDocument(
                    DocumentBuilderFactory.newInstance().newDocumentBuilder(), configurations));
        } catch (IOException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new IOException(ex.getLocalizedMessage(), ex);
        }
    }

    /** Builds the jlog/config/field document without performing any I/O. */
    public static Document createDocument(
            DocumentBuilder builder, List<StationConfiguration> configurations) {
        Document document = builder.newDocument();
        Element root = document.createElement("jlog");
        document.appendChild(root);
        for (StationConfiguration configuration : configurations) {
            Element config = document.createElement("config");
            root.appendChild(config);
            // Children follow Field declaration order and empty fields are skipped, so a blank
            // configuration still gets an empty config element.
            for (StationConfiguration.Field field : StationConfiguration.Field.values()) {
                String value = configuration.get(field);
                if (value.isEmpty()) continue;
                Element child = document.createElement(field.tag());
                child.appendChild(document.createTextNode(value));
                config.appendChild(child);
            }
        }
        return document;
    }

    public void saveDocument(Document document) throws IOException {
        try {
            Transformer transformer =
                    TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            // The declared encoding and the writer's charset are both ISO-8859-1, which keeps the
            // XML declaration in step with the bytes written.
            transformer.setOutputProperty(OutputKeys.ENCODING, "ISO-8859-1");
            SettingsFiles.replace(file, path -> {
                // The callback writes to the path SettingsFiles.replace hands it, not to file
                // directly. Closing the writer first flushes it before the stream closes.
                try (OutputStream output = Files.newOutputStream(path);
                     Writer writer = new OutputStreamWriter(output, StandardCharsets.ISO_8859_1)) {
                    transformer.transform(new DOMSource(document), new StreamResult(writer));
                }
            });
        } catch (IOException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new IOException(ex.getLocalizedMessage(), ex);
        }
    }

    public static final class LoadResult {
        private final List<StationConfiguration> configurations;
        private final List<String> diagnostics;
        /**
         * True for a parsed file and for the absent-file default; false only when reading failed.
         */
        private final boolean successful;

        private LoadResult(List<StationConfiguration> configurations,
                           List<String> diagnostics, boolean successful) {
            this.configurations = List.copyOf(configurations);
            this.diagnostics = List.copyOf(diagnostics);
            this.successful = successful;
        }

        public List<StationConfiguration> configurations() {
            return configurations;
        }

        public List<String> diagnostics() {
            return diagnostics;
        }

        public boolean successful() {
            return successful;
        }
    }
}
