/*
 * Builds an ADX document from a log snapshot as a JAXB object tree and streams it through a schema
 * validator into a serializer that writes to the caller's Writer. write() builds the header with
 * createHeader and one RECORD per snapshot row with createRecord, then marshals the tree into
 * ValidationOutput. ValidationOutput is a SAX filter that tracks the open element path and a
 * running record counter, so a schema error can name the entry, its log row and the field that
 * failed. createRecord reads fixed and additional row columns by index, converts them to numbers,
 * dates, bands or station settings, and appends elements in a fixed order. Station fields come
 * from the configuration matched by the row's location column.
 */
package org.galvono.adx;

import jakarta.xml.bind.JAXBContext;
import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.JAXBException;
import jakarta.xml.bind.Marshaller;

import java.io.IOException;
import java.io.Writer;
import java.math.BigDecimal;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.Date;
import java.util.Deque;
import java.util.List;
import java.util.Locale;
import java.util.function.Function;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.TransformerException;
import javax.xml.transform.sax.SAXResult;
import javax.xml.transform.sax.SAXTransformerFactory;
import javax.xml.transform.sax.TransformerHandler;
import javax.xml.transform.stream.StreamResult;
import javax.xml.validation.Schema;
import javax.xml.validation.ValidatorHandler;

import org.galvono.common.Tokenizer;
import org.galvono.log.AdifFieldMapping;
import org.galvono.log.AdifText;
import org.galvono.log.LogField;
import org.galvono.log.LogRow;
import org.galvono.log.LogSnapshot;
import org.galvono.log.LogText;
import org.galvono.settings.StationConfiguration;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.XMLFilterImpl;

/**
 * Writes a log model snapshot as external ADX.
 *
 * <p>Every emitted element is validated as the document is produced.</p>
 */
public final class AdxWriter {
   /**
    * Holds the rows, the user field names, and the locale and time zone used for every date and
    * number format in this writer.
    */
   private final LogSnapshot snapshot;
   private final XmlExportOptions options;
   /**
    * Maps an export entry index to the model row it came from, and is used only to word error
    * messages. Null means the two indexes are the same. When it is present, its length always
    * equals the snapshot's row count.
    */
   private final int[] modelRows;

   /** @param snapshot export input @param options export facts */
	public AdxWriter(LogSnapshot snapshot, XmlExportOptions options) {
      // Passing null makes error messages report only export entry positions, such as "Export
      // entry 3".
      this(snapshot, options, null);
	}

   /**
    * @param modelRows optional source row indexes for every exported entry;
    *        null when exported entry indexes are themselves model indexes
    */
   public AdxWriter(LogSnapshot snapshot, XmlExportOptions options, int[] modelRows) {
      this.snapshot = snapshot;
      this.options = options;
      // One index is needed per exported row, because entryDescription reads modelRows[index] for
      // the failing entry. For example, a 3-row snapshot with a 2-element array is rejected here
      // rather than failing later while an error is being reported.
      if (modelRows != null
            && modelRows.length != snapshot.rows().size()) {
         throw new IllegalArgumentException(
               "One model row index required per exported entry");
      }
      // A copy of the int array is kept, so later changes to the caller's array cannot alter the
      // row numbers in messages.
      this.modelRows = modelRows == null
            ? null : modelRows.clone();
	}

	/**
	 * Writes the log model snapshot as ADX.
	 *
	 * @param output destination; it is not closed here
	 * @throws IOException when ADX cannot be represented or written
	 */
	@SuppressWarnings("unchecked")
   public void write(Writer output) throws IOException {
      // Declared outside the try so the catch block can read the filter's failure text. It stays
      // null when the context, the tree or the filter itself fails before marshalling begins.
      ValidationOutput validation = null;
      try {
         JAXBContext jc = JAXBContext.newInstance(ObjectFactory.class);
			Marshaller m = jc.createMarshaller();
			m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);

         ObjectFactory of = new ObjectFactory();
         ADX adx = of.createADX();
			adx.setHEADER(createHeader(of));

			ADX.RECORDS records = of.createADXRECORDS();
         // Records are added in snapshot row order, so position i here is the same i that
         // ValidationOutput.entry counts to and that entryDescription looks up.
         for (int index = 0; index < snapshot.rows().size(); index++) {
            records.getRECORD().add(createRecord(index, of));
         }
			adx.setRECORDS(records);

         // Marshalling pushes SAX events through filter, validator and serializer in turn, so
         // validation happens while text is being written. A schema error aborts marshal midway,
         // and nothing already passed to the serializer is taken back from the output.
         validation = new ValidationOutput(ADXSchemas.forExport(), output);
         m.marshal(adx, new SAXResult(validation));
      } catch (JAXBException | SAXException | TransformerException ex) {
         // The filter's message is preferred because it names the entry and field, for example
         // "Export entry 5, callsign ..., field CALL: ...". Exceptions raised outside validation
         // fall back to the generic ADXDiagnostics text. Both keep the original exception as the
         // cause.
         String message = validation != null && validation.failure != null
               ? validation.failure : ADXDiagnostics.describe(ex);
         throw new IOException(message, ex);
      }
   }

   /**
    * Returns the zone only when the stripped text is all digits and lies in 1..maximum; otherwise
    * it returns null and the caller omits the element. Examples: " 14 " gives 14; "0" and "41"
    * with maximum 40 give null; "-3" fails the pattern; a twelve-digit string passes the pattern
    * but overflows parseInt, and the catch turns that into null.
    */
   private static BigDecimal resolvedZone(String stored, int maximum) {
      String value = stored.strip();
      if (!value.matches("[0-9]+")) {
         return null;
      }
      try {
         int zone = Integer.parseInt(value);
         return zone >= 1 && zone <= maximum ? BigDecimal.valueOf(zone) : null;
      } catch (NumberFormatException ignored) {
         return null;
      }
   }

   /**
    * Sits between the marshaller and the validator. It is also the validator's error handler, so
    * it sees every schema error while it still knows which element is open. The event chain is
    * marshaller, this filter, validator, serializer.
    */
   private final class ValidationOutput extends XMLFilterImpl {
      /**
       * Parallel stacks: elements holds bare names whose size gives the nesting depth, and labels
       * holds the same names with identifying attributes. Both are pushed in startElement and
       * popped in endElement, so peekLast is always the innermost open element.
       */
      private final Deque<String> elements = new ArrayDeque<>();
      private final Deque<String> labels = new ArrayDeque<>();

      /**
       * Starts at -1 so the first RECORD raises it to 0, which matches the first snapshot row
       * index.
       */
      private int entry = -1;

      /**
       * Set by fail just before the exception is rethrown, and read by write once marshal has
       * thrown.
       */
      private String failure;

      ValidationOutput(Schema schema, Writer output)
            throws TransformerException {
         // The serializer indents and declares UTF-8. Characters go to the caller's Writer, which
         // decides the final byte encoding.
         SAXTransformerFactory factory = (SAXTransformerFactory
               ) SAXTransformerFactory.newInstance();
         TransformerHandler serializer = factory.newTransformerHandler();
         serializer.getTransformer().setOutputProperty(
               OutputKeys.INDENT, "yes");
         serializer.getTransformer().setOutputProperty(
               OutputKeys.ENCODING, "UTF-8");
         serializer.setResult(new StreamResult(output));

         // The validator reports problems to this filter's error and fatalError, and forwards
         // events it accepts to the serializer. Setting the validator as this filter's content
         // handler completes the chain.
         ValidatorHandler validator = schema.newValidatorHandler();
         validator.setErrorHandler(this);
         validator.setContentHandler(serializer);
         setContentHandler(validator);
      }

      @Override
      public void startElement(String uri, String localName, String qName,
            Attributes attributes) throws SAXException {
         // The marshaller may report an empty local name. The qualified name is then used so the
         // depth and label tracking still work.
         String name = localName.isEmpty() ? qName : localName;
         elements.addLast(name);
         // Depth 3 is ADX/RECORDS/RECORD, so only real records advance the counter. The counter
         // moves before the event is forwarded, so an error raised by the RECORD start tag itself
         // already points at the new entry.
         if (elements.size() == 3 && name.equals("RECORD")) {
            entry++;
         }

         // Adds any identifying attributes in the fixed order FIELDID, FIELDNAME, PROGRAMID. For
         // example, an APP element gives "APP (FIELDNAME=QSO_NUMBER) (PROGRAMID=...)", and a
         // header USERDEF gives "USERDEF (FIELDID=3)".
         String label = name;
         for (String attribute : List.of("FIELDID", "FIELDNAME", "PROGRAMID")) {
            String value = attributes.getValue(attribute);
            if (value != null) {
               label += " (" + attribute + "=" + value + ")";
            }
         }
         labels.addLast(label);
         // The push happens before forwarding, so a validator error caused by this start tag
         // reports this element and not its parent.
         super.startElement(uri, localName, qName, attributes);
      }

      @Override
      public void endElement(String uri, String localName,
            String qName) throws SAXException {
         // Forwarding comes before popping, so errors the validator raises at an end tag, such as
         // incomplete content, still see the element being closed.
         super.endElement(uri, localName, qName);
         labels.removeLast();
         elements.removeLast();
      }

      @Override
      public void error(SAXParseException exception) throws SAXException {
         // Both recoverable and fatal schema errors stop the export, through the same reporting
         // path.
         fail(exception);
      }

      @Override
      public void fatalError(SAXParseException exception) throws SAXException {
         fail(exception);
      }

      /**
       * The location is chosen from the open path: inside a RECORD it is the entry description,
       * inside HEADER it is "Header", otherwise the whole document. The same exception is rethrown
       * to abort marshalling. The readable text survives in failure even if the exception reaching
       * write is wrapped.
       */
      private void fail(SAXParseException exception) throws SAXException {
         String location = elements.contains("RECORD")
               ? entryDescription(entry)
               : elements.contains("HEADER")
                     ? "Header" : "ADX document";
         failure = location + ", field "
               + labels.peekLast() + ": "
               + ADXDiagnostics.describe(exception);
         throw exception;
      }
   }

   /**
    * Builds the location text from the row itself. For example, with modelRows {4, 9} and index 1,
    * it starts "Log row 10 (export entry 2)". It then adds ", QSO #n" when additional column 40 is
    * not blank, the callsign from fixed column 2, and the date from fixed column 0 when it is a
    * Date. Last comes a space and fixed column 1.
    */
   private String entryDescription(int index) {
      LogRow row = snapshot.rows().get(index);
      String location = modelRows == null
            ? "Export entry " + (index + 1)
            : "Log row " + (modelRows[index] + 1)
                  + " (export entry " + (index + 1) + ")";
      // Uses the same column that createRecord exports as the QSO_NUMBER application field, so
      // messages and exported numbers agree.
      String number = row.additional(40);
      if (!number.isBlank()) {
         location += ", QSO #" + number;
      }
      location += ", callsign " + row.fixed(2);
      Object date = row.fixed(0);
      if (date instanceof Date) {
         location += ", "
               + dateFormat("yyyy-MM-dd").format((Date) date);
      }
      return location + " " + row.fixed(1);
   }

   /**
    * Slots 0..7 line up with header USERDEF FIELDID 1..8. An empty name is returned as is, and
    * callers replace it with "UD" plus the slot number.
    */
   private String userName(int i) {
      return snapshot.userFieldNames().get(i);
   }

   /**
    * A fresh formatter is made on each call with the snapshot's locale and zone. The header
    * timestamp, the QSO date and the dates in messages are therefore all rendered in the log's
    * zone.
    */
   private SimpleDateFormat dateFormat(String pattern) {
      SimpleDateFormat format = new SimpleDateFormat(pattern, snapshot.locale());
      format.setTimeZone(snapshot.timeZone());
      return format;
   }

   /**
    * Removes only a trailing ".0" from the value's text form: 14.0 becomes "14", while 14.074 and
    * "7" are left as they are.
    */
   private String frequency(Object value) {
      String text = String.valueOf(value);
      return text.endsWith(".0") ? text.substring(0, text.length() - 2) : text;
   }

   /**
    * The caller must pass a non-empty string, because charAt(0) is read unguarded. The first
    * character must be a digit or the locale's minus sign, and the rest must be digits with at
    * most one locale decimal separator. Examples: "599" and "-12" pass, while "5NN" and "1.2.3"
    * fail.
    */
   private boolean isNumeric(String value) {
      DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance(snapshot.locale());
      if (!Character.isDigit(value.charAt(0))
            && value.charAt(0) != symbols.getMinusSign()) {
         return false;
      }
      boolean decimal = false;
      for (char c : value.substring(1).toCharArray()) {
         if (!Character.isDigit(c)) {
            if (c != symbols.getDecimalSeparator() || decimal) {
               return false;
            }
            decimal = true;
         }
      }
      try {
         new BigDecimal(value);
         return true;
      } catch (NumberFormatException e) {
         return false;
      }
   }

	/**
	 * Create a header.
	 * 
	 * @param of factory to be used
	 * @return new header
	 */
	public ADX.HEADER createHeader(ObjectFactory of) {
      // Header entries are added in a fixed order: ADIF version, program ID, program version,
      // creation timestamp, then eight USERDEF definitions.
      ADX.HEADER header = of.createADXHEADER();
		header.getADIFVEROrCREATEDTIMESTAMPOrPROGRAMID().add(of.createADXHEADERADIFVER("3.1.8"));
		header.getADIFVEROrCREATEDTIMESTAMPOrPROGRAMID().add(of.createADXHEADERPROGRAMID("jLog"));
      header.getADIFVEROrCREATEDTIMESTAMPOrPROGRAMID().add(of.createADXHEADERPROGRAMVERSION(
            options.version + " (log format 7)"));
      // createdAt is an epoch millisecond value. It is formatted as "yyyyMMdd HHmmss" in the
      // snapshot's time zone, not in the JVM default zone.
      Date date = new Date(options.createdAt);
      SimpleDateFormat sdf = dateFormat("yyyyMMdd HHmmss");
      header.getADIFVEROrCREATEDTIMESTAMPOrPROGRAMID().add(of.createADXHEADERCREATEDTIMESTAMP(sdf.format(date)));
      // Declares all eight user field slots as type "S" with FIELDID 1..8, and empty names fall
      // back to "UD1".."UD8". The record USERDEF loops below use the same slots and the same
      // fallback, so each record FIELDNAME matches a name declared here.
      for (int i = 0; i < 8; i++) {
         ADX.HEADER.USERDEF userDef = of.createADXHEADERUSERDEF();
			userDef.setFIELDID(i+1);
			userDef.setTYPE("S");
         String name = userName(i);
			if (name.length()==0) name = "UD"+(i+1);
			userDef.setValue(name);
			header.getADIFVEROrCREATEDTIMESTAMPOrPROGRAMID().add(of.createADXHEADERUSERDEF(userDef));
		}
		return header;
	}
	
	/**
    * Create the ADX payload for a single QSO.
	 * 
	 * @param index index of the QSO in the snapshot
	 * @param of factory to be used
	 * @return new record
	 */
   public ADX.RECORDS.RECORD createRecord(int index, ObjectFactory of) {
      // Each block reads one column, skips it when empty, converts it and appends one element.
      // Append order is marshalling order. A malformed number passed to new BigDecimal or
      // Long.valueOf throws NumberFormatException, which write does not catch, unless a local try
      // block drops that one field.
      ADX.RECORDS.RECORD record = of.createADXRECORDSRECORD();
      String value = snapshot.rows().get(index).additional(29); 
		if (value.length()>0) {
			// Multi-line free text goes through LogText.addNl before export; notes, QSL message
			// and rig below are handled the same way.
			record.getContent().add(of.createADXRECORDSRECORDADDRESSINTL(LogText.addNl(value)));
		}
      value = snapshot.rows().get(index).additional(18); 
		if (value.length()>0) {
			record.getContent().add(of.createADXRECORDSRECORDAGE(new BigDecimal(value)));
		}
      value = snapshot.rows().get(index).additional(78); 
		if (value.length()>0) {
			record.getContent().add(of.createADXRECORDSRECORDAINDEX(new BigDecimal(value)));
		}
      value = snapshot.rows().get(index).additional(52); 
		if (value.length()>0) {
			record.getContent().add(of.createADXRECORDSRECORDANTAZ(new BigDecimal(value)));
		}
      value = snapshot.rows().get(index).additional(53); 
		if (value.length()>0) {
			record.getContent().add(of.createADXRECORDSRECORDANTEL(new BigDecimal(value)));
		}
      value = snapshot.rows().get(index).additional(79); 
		if (value.length()>0) {
			record.getContent().add(of.createADXRECORDSRECORDANTPATH(value));
		}
      value = snapshot.rows().get(index).additional(22); 
		if (value.length()>0) {
			record.getContent().add(of.createADXRECORDSRECORDARRLSECT(value));
		}
      value = snapshot.rows().get(index).additional(103); 
		if (value.length()>0) {
			record.getContent().add(of.createADXRECORDSRECORDAWARDGRANTED(value));
		}
      value = snapshot.rows().get(index).additional(102);
		if (value.length()>0) {
			record.getContent().add(of.createADXRECORDSRECORDAWARDSUBMITTED(value));
		}
      // BAND is derived from the fixed frequency column. frequency() first turns a value like 14.0
      // into "14", then AdifText.frqToBand maps the text to a band.
      value = frequency(snapshot.rows().get(index).fixed(3));
		if (value.length()>0) {
			record.getContent().add(of.createADXRECORDSRECORDBAND(AdifText.frqToBand(value)));
		}
      value = snapshot.rows().get(index).additional(36);
		if (value.length()>0) {
			// BAND_RX is derived from the stored receive value through the same frqToBand mapping,
			// not copied from BAND.
			record.getContent().add(of.createADXRECORDSRECORDBANDRX(AdifText.frqToBand(value)));
		}
      value = snapshot.rows().get(index).fixed(2).toString();
		if (value.length()>0) {
			record.getContent().add(of.createADXRECORDSRECORDCALL(value));
		}
      value = snapshot.rows().get(index).additional(80);
		if (value.length()>0) {
			record.getContent().add(of.createADXRECORDSRECORDCHECK(value));
		}
      value = snapshot.rows().get(index).additional(81);
		if (value.length()>0) {
			record.getContent().add(of.createADXRECORDSRECORDCLASS(value));
		}
      value = snapshot.rows().get(index).additional(107);
		if (value.length()>0) {
			// Stored service dates pass through AdifText.dateToADIF. Every other date column below
			// uses the same conversion.
			record.getContent().add(of.createADXRECORDSRECORDCLUBLOGQSOUPLOADDATE(AdifText.dateToADIF(value)));
		}
      value = snapshot.rows().get(index).additional(106);
		if (value.length()>0) {
			record.getContent().add(of.createADXRECORDSRECORDCLUBLOGQSOUPLOADSTATUS(value));
		}
      value = snapshot.rows().get(index).additional(16);
		if (value.length()>0) {
			record.getContent().add(of.createADXRECORDSRECORDCNTY(value));
		}
      value = snapshot.rows().get(index).fixed(12).toString();
		if (value.length()>0) {
			record.getContent().add(of.createADXRECORDSRECORDCOMMENTINTL(value));
		}
      value = snapshot.rows().get(index).additional(11);
		if (value.length()>0) {
			record.getContent().add(of.createADXRECORDSRECORDCONT(value));
		}
      value = snapshot.rows().get(index).additional(96);
		if (value.length()>0) {
			record.getContent().add(of.createADXRECORDSRECORDCONTACTEDOP(value));
		}
      value = snapshot.rows().get(index).additional(9);
		if (value.length()>0) {
			record.getContent().add(of.createADXRECORDSRECORDCONTESTID(value));
		}
      value = snapshot.rows().get(index).additional(149);
		// This column is the only one checked for null here; every other column is dereferenced
		// directly.
		if (value!=null && value.length()>0) {
			record.getContent().add(of.createADXRECORDSRECORDCOUNTRYINTL(value));
		}
      // CQ zones outside 1..40, and non-numeric text, are left out of the record instead of
      // reaching the schema validator.
      BigDecimal cqZone = resolvedZone(snapshot.rows().get(index).additional(8), 40);
		if (cqZone != null) {
			record.getContent().add(of.createADXRECORDSRECORDCQZ(cqZone));
		}
      value = snapshot.rows().get(index).additional(83);
		if (value.length()>0) {
			record.getContent().add(of.createADXRECORDSRECORDCREDITGRANTED(value));
		}
      value = snapshot.rows().get(index).additional(82);
		if (value.length()>0) {
			record.getContent().add(of.createADXRECORDSRECORDCREDITSUBMITTED(value));
		}
      value = snapshot.rows().get(index).additional(84);
		if (value.length()>0) {
			record.getContent().add(of.createADXRECORDSRECORDDISTANCE(new BigDecimal(value)));
		}
      value = snapshot.rows().get(index).additional(2);
		if (value.length()>0) {
			// DXCC is exported as a whole number. Text such as "230a" throws NumberFormatException
			// out of createRecord.
			record.getContent().add(of.createADXRECORDSRECORDDXCC(Long.valueOf(value)));
		}
      value = snapshot.rows().get(index).additional(32);
		if (value.length()>0) {
			record.getContent().add(of.createADXRECORDSRECORDDARCDOK(value));
		}
      value = snapshot.rows().get(index).additional(67);
		if (value.length()>0) {
			record.getContent().add(of.createADXRECORDSRECORDEMAIL(value));
		}
      value = snapshot.rows().get(index).additional(54);
		if (value.length()>0) {
			record.getContent().add(of.createADXRECORDSRECORDEQCALL(value));
		}
      value = snapshot.rows().get(index).additional(44);
		if (value.length()>0) {
			record.getContent().add(of.createADXRECORDSRECORDEQSLQSLRCVD(value));
		}
      value = snapshot.rows().get(index).additional(46);
		if (value.length()>0) {
			record.getContent().add(of.createADXRECORDSRECORDEQSLQSLRDATE(AdifText.dateToADIF(value)));
		}
      value = snapshot.rows().get(index).additional(45);
		if (value.length()>0) {
			record.getContent().add(of.createADXRECORDSRECORDEQSLQSLSDATE(AdifText.dateToADIF(value)));
		}
      value = snapshot.rows().get(index).additional(43);
		if (value.length()>0) {
			record.getContent().add(of.createADXRECORDSRECORDEQSLQSLSENT(value));
		}
      value = snapshot.rows().get(index).additional(98);
		if (value.length()>0) {
			// stored as "FISTS:FISTS_CC"
			Tokenizer tok = new Tokenizer(value, ':', ':');
         // The first token becomes FISTS and the second FISTS_CC, and each is emitted only when
         // non-empty. For example, "1234:567" yields both elements, each as a BigDecimal.
         String token = tok.getNextToken();
			if (token.length()>0) {
				record.getContent().add(of.createADXRECORDSRECORDFISTS(new BigDecimal(token)));
			}
			token = tok.getNextToken();
			if (token.length()>0) {
				record.getContent().add(of.createADXRECORDSRECORDFISTSCC(new BigDecimal(token)));
			}
		}
      value = snapshot.rows().get(index).additional(55);
		if (value.length()>0) {
			record.getContent().add(of.createADXRECORDSRECORDFORCEINIT(value));
		}
      value = snapshot.rows().get(index).additional(12);
		// A FREQ that does not parse as a number is dropped without notice, while the rest of the
		// record is still exported.
		try {
			if (value.length()>0) {
				record.getContent().add(of.createADXRECORDSRECORDFREQ(new BigDecimal(value)));
			}
		} catch (Exception e) {}
      value = snapshot.rows().get(index).additional(76);
		if (value.length()>0) {
			record.getContent().add(of.createADXRECORDSRECORDFREQRX(new BigDecimal(value)));
		}
      value = snapshot.rows().get(index).additional(19);
		if (value.length()>0) {
			record.getContent().add(of.createADXRECORDSRECORDGRIDSQUARE(value));
		}
      value = snapshot.rows().get(index).additional(109);
		if (value.length()>0) {
			record.getContent().add(of.createADXRECORDSRECORDHRDLOGQSOUPLOADDATE(AdifText.dateToADIF(value)));
		}
      value = snapshot.rows().get(index).additional(108);
		if (value.length()>0) {
			record.getContent().add(of.createADXRECORDSRECORDHRDLOGQSOUPLOADSTATUS(value));
		}
      value = snapshot.rows().get(index).additional(23);
		if (value.length()>0) {
			record.getContent().add(of.createADXRECORDSRECORDIOTA(value));
		}
      // ITU zones use the wider range 1..90 with the same drop-on-invalid rule as the CQ zone.
      BigDecimal ituZone = resolvedZone(snapshot.rows().get(index).additional(7), 90);
		if (ituZone != null) {
			record.getContent().add(of.createADXRECORDSRECORDITUZ(ituZone));
		}
      value = snapshot.rows().get(index).additional(86);
		if (value.length()>0) {
			record.getContent().add(of.createADXRECORDSRECORDKINDEX(new BigDecimal(value)));
		}
      value = snapshot.rows().get(index).additional(41);
		if (value.length()>0) {
			// Coordinates are converted by AdifText.toAdifPos, with the hemisphere letters for
			// positive and negative values given by the caller.
			record.getContent().add(of.createADXRECORDSRECORDLAT(AdifText.toAdifPos(value, "N", "S")));
		}
      value = snapshot.rows().get(index).additional(42);
		if (value.length()>0) {
			record.getContent().add(of.createADXRECORDSRECORDLON(AdifText.toAdifPos(value, "E", "W")));
		}
      value = snapshot.rows().get(index).additional(48);
		if (value.length()>0) {
			record.getContent().add(of.createADXRECORDSRECORDLOTWQSLRCVD(value));
		}
      value = snapshot.rows().get(index).additional(50);
		if (value.length()>0) {
			record.getContent().add(of.createADXRECORDSRECORDLOTWQSLRDATE(AdifText.dateToADIF(value)));
		}
      value = snapshot.rows().get(index).additional(49);
		if (value.length()>0) {
			record.getContent().add(of.createADXRECORDSRECORDLOTWQSLSDATE(AdifText.dateToADIF(value)));
		}
      value = snapshot.rows().get(index).additional(47);
		if (value.length()>0) {
			record.getContent().add(of.createADXRECORDSRECORDLOTWQSLSENT(value));
		}
      value = snapshot.rows().get(index).additional(56);
		if (value.length()>0) {
			record.getContent().add(of.createADXRECORDSRECORDMAXBURSTS(new BigDecimal(value)));
		}
      value = snapshot.rows().get(index).fixed(4).toString();
		if (value.length()>0) {
			// Decides between MODE and SUBMODE. For example, if parentModes maps "A" to "B", the
			// record gets SUBMODE "A" followed by MODE "B". A mode that is not a key is exported
			// as MODE unchanged.
			if (options.parentModes.containsKey(value)) {
				// export as SUBMODE
				record.getContent().add(of.createADXRECORDSRECORDSUBMODE(value));
				String mode = options.parentModes.get(value);
				// add parent MODE for convenience
				record.getContent().add(of.createADXRECORDSRECORDMODE(mode));
			} else {
				// export as MODE
				record.getContent().add(of.createADXRECORDSRECORDMODE(value));
			}
		}
      value = snapshot.rows().get(index).additional(57);
		if (value.length()>0) {
			record.getContent().add(of.createADXRECORDSRECORDMSSHOWER(value));
		}
      // Station-specific fields
      String location = snapshot.rows().get(index).fixed(6).toString();
		// Matched by the row's location text. With no match, every station-derived element is
		// skipped, including STATION_CALLSIGN and the station application fields further down.
		StationConfiguration station = options.stations.find(location).orElse(null);
		if (station != null) {
			value = station.get(StationConfiguration.Field.NAME);
			if (value.length()>0) record.getContent().add(of.createADXRECORDSRECORDMYNAMEINTL(value));
			value = station.get(StationConfiguration.Field.CITY);
			if (value.length()>0) record.getContent().add(of.createADXRECORDSRECORDMYCITYINTL(value));
			value = station.get(StationConfiguration.Field.COUNTY);
			if (value.length()>0) record.getContent().add(of.createADXRECORDSRECORDMYCNTY(value));
			
			value = station.get(StationConfiguration.Field.COUNTRY);
			if (value.length()>0) record.getContent().add(of.createADXRECORDSRECORDMYCOUNTRYINTL(value));
			String stationDxcc = station.get(StationConfiguration.Field.DXCC);
         // An all-digit COUNTRY stands in for a missing DXCC, because value still holds the
         // country here. For example, COUNTRY "230" with an empty DXCC gives MY_COUNTRY_INTL "230"
         // and MY_DXCC 230.
         if (stationDxcc.isEmpty() && value.matches("[0-9]+")) {
				stationDxcc = value;
			}
         if (!stationDxcc.isEmpty()) {
				record.getContent().add(of.createADXRECORDSRECORDMYDXCC(Long.valueOf(stationDxcc)));
			}
			
			value = station.get(StationConfiguration.Field.CQ_ZONE);
			if (value.length()>0) record.getContent().add(of.createADXRECORDSRECORDMYCQZONE(new BigDecimal(value)));
			value = station.get(StationConfiguration.Field.FISTS);
			if (value.length()>0) record.getContent().add(of.createADXRECORDSRECORDMYFISTS(new BigDecimal(value)));
			value = station.get(StationConfiguration.Field.GRID);
			if (value.length()>0) {
            // Cut to the configured length: a six-character grid with gridLength 4 keeps its first
            // four characters. Shorter grids pass unchanged.
            int maxLength = options.gridLength;
				if (value.length()>maxLength) value = value.substring(0, maxLength);
				record.getContent().add(of.createADXRECORDSRECORDMYGRIDSQUARE(value));
			}
			value = station.get(StationConfiguration.Field.IOTA);
			if (value.length()>0) record.getContent().add(of.createADXRECORDSRECORDMYIOTA(value));
			value = station.get(StationConfiguration.Field.ITU_ZONE);
			if (value.length()>0) record.getContent().add(of.createADXRECORDSRECORDMYITUZONE(new BigDecimal(value)));
         String hem = station.get(StationConfiguration.Field.LAT_HEMISPHERE);
			String deg = station.get(StationConfiguration.Field.LAT_DEGREES);
			String min = station.get(StationConfiguration.Field.LAT_MINUTES);
			String sec = station.get(StationConfiguration.Field.LAT_SECONDS);
         // Latitude is assembled from four separate station settings by
         // AdifText.convertHemDegMinSecToAdif. An empty result omits MY_LAT.
         value = AdifText.convertHemDegMinSecToAdif(hem, deg, min, sec, "N", "S");
			if (value.length()>0) record.getContent().add(of.createADXRECORDSRECORDMYLAT(value));
         hem = station.get(StationConfiguration.Field.LON_HEMISPHERE);
			deg = station.get(StationConfiguration.Field.LON_DEGREES);
			min = station.get(StationConfiguration.Field.LON_MINUTES);
			sec = station.get(StationConfiguration.Field.LON_SECONDS);
         value = AdifText.convertHemDegMinSecToAdif(hem, deg, min, sec, "E", "W");
			if (value.length()>0) record.getContent().add(of.createADXRECORDSRECORDMYLON(value));
			value = station.get(StationConfiguration.Field.POSTAL_CODE);
			if (value.length()>0) record.getContent().add(of.createADXRECORDSRECORDMYPOSTALCODEINTL(value));
			value = station.get(StationConfiguration.Field.RIG);
			if (value.length()>0) record.getContent().add(of.createADXRECORDSRECORDMYRIGINTL(value));
			value = station.get(StationConfiguration.Field.SIG);
			if (value.length()>0) record.getContent().add(of.createADXRECORDSRECORDMYSIG(value));
			value = station.get(StationConfiguration.Field.SIG_INFO);
			if (value.length()>0) record.getContent().add(of.createADXRECORDSRECORDMYSIGINFO(value));
			value = station.get(StationConfiguration.Field.SOTA_REF);
			if (value.length()>0) record.getContent().add(of.createADXRECORDSRECORDMYSOTAREF(value));
			value = station.get(StationConfiguration.Field.STATE);
			if (value.length()>0) record.getContent().add(of.createADXRECORDSRECORDMYSTATE(value));
			value = station.get(StationConfiguration.Field.STREET);
			if (value.length()>0) record.getContent().add(of.createADXRECORDSRECORDMYSTREETINTL(value));
			value = station.get(StationConfiguration.Field.USACA_COUNTIES);
			if (value.length()>0) record.getContent().add(of.createADXRECORDSRECORDMYUSACACOUNTIES(value));
			value = station.get(StationConfiguration.Field.VUCC_GRIDS);
			if (value.length()>0) record.getContent().add(of.createADXRECORDSRECORDMYVUCCGRIDS(value));
			value = station.get(StationConfiguration.Field.ARRL_SECT);
         if (!value.isEmpty()) {
				record.getContent().add(of.createADXRECORDSRECORDMYARRLSECT(value));
			}
			value = station.get(StationConfiguration.Field.WWFF_REF);
         if (!value.isEmpty()) {
				record.getContent().add(of.createADXRECORDSRECORDMYWWFFREF(value));
			}
			value = station.get(StationConfiguration.Field.POTA_REF);
         if (!value.isEmpty()) {
				record.getContent().add(of.createADXRECORDSRECORDMYPOTAREF(value));
			}
			value = station.get(StationConfiguration.Field.ALTITUDE);
         if (!value.isEmpty()) {
				record.getContent().add(of.createADXRECORDSRECORDMYALTITUDE(new BigDecimal(value)));
			}
			value = station.get(StationConfiguration.Field.ANTENNA);
         if (!value.isEmpty()) {
				// Text made only of printable ASCII (32..126) goes to MY_ANTENNA. Any other
				// character, such as an accented letter, switches the value to MY_ANTENNA_INTL.
				if (value.chars().allMatch(ch -> ch >= 32 && ch <= 126)) {
					record.getContent().add(of.createADXRECORDSRECORDMYANTENNA(value));
				} else {
					record.getContent().add(of.createADXRECORDSRECORDMYANTENNAINTL(value));
				}
			}
			value = station.get(StationConfiguration.Field.DARC_DOC);
         if (!value.isEmpty()) {
				record.getContent().add(of.createADXRECORDSRECORDMYDARCDOK(value));
			}
			value = station.get(StationConfiguration.Field.MORSE_KEY_INFO);
         if (!value.isEmpty()) {
				record.getContent().add(of.createADXRECORDSRECORDMYMORSEKEYINFO(value));
			}
			value = station.get(StationConfiguration.Field.MORSE_KEY_TYPE);
         if (!value.isEmpty()) {
				record.getContent().add(of.createADXRECORDSRECORDMYMORSEKEYTYPE(value));
			}
			// The station's own callsign wins, and the global station call from the options is
			// used only when it is empty.
			value = station.callsign().isEmpty() ? options.stationCall : station.callsign();
			if (value.length()>0) record.getContent().add(of.createADXRECORDSRECORDSTATIONCALLSIGN(value));
			value = station.get(StationConfiguration.Field.OPERATOR);
			if (value.length()>0) record.getContent().add(of.createADXRECORDSRECORDOPERATOR(value));
			value = station.get(StationConfiguration.Field.OWNER);
			if (value.length()>0) record.getContent().add(of.createADXRECORDSRECORDOWNERCALLSIGN(value));
		}
      value = snapshot.rows().get(index).fixed(10).toString();
		if (value.length()>0) {
			record.getContent().add(of.createADXRECORDSRECORDNAMEINTL(value));
		}
      value = snapshot.rows().get(index).additional(30);
		if (value.length()>0) {
			record.getContent().add(of.createADXRECORDSRECORDNOTESINTL(LogText.addNl(value)));
		}
      value = snapshot.rows().get(index).additional(58);
		if (value.length()>0) {
			record.getContent().add(of.createADXRECORDSRECORDNRBURSTS(new BigDecimal(value)));
		}
      value = snapshot.rows().get(index).additional(59);
		if (value.length()>0) {
			record.getContent().add(of.createADXRECORDSRECORDNRPINGS(new BigDecimal(value)));
		}
      value = snapshot.rows().get(index).additional(10);
		if (value.length()>0) {
			record.getContent().add(of.createADXRECORDSRECORDPFX(value));
		}
      value = snapshot.rows().get(index).additional(87);
		if (value.length()>0) {
			record.getContent().add(of.createADXRECORDSRECORDPRECEDENCE(value));
		}
      value = snapshot.rows().get(index).additional(24);
		if (value.length()>0) {
			record.getContent().add(of.createADXRECORDSRECORDPROPMODE(value));
		}
      value = snapshot.rows().get(index).additional(65);
		if (value.length()>0) {
			record.getContent().add(of.createADXRECORDSRECORDPUBLICKEY(value));
		}
      value = snapshot.rows().get(index).additional(105);
		if (value.length()>0) {
			record.getContent().add(of.createADXRECORDSRECORDQRZCOMQSOUPLOADDATE(AdifText.dateToADIF(value)));
		}
      value = snapshot.rows().get(index).additional(104);
		if (value.length()>0) {
			record.getContent().add(of.createADXRECORDSRECORDQRZCOMQSOUPLOADSTATUS(value));
		}
      value = snapshot.rows().get(index).additional(25);
		if (value.length()>0) {
			record.getContent().add(of.createADXRECORDSRECORDQSLMSGINTL(LogText.addNl(value)));
		}
      value = snapshot.rows().get(index).additional(1);
		if (value.length()>0) {
			record.getContent().add(of.createADXRECORDSRECORDQSLRCVD(value));
		}
      value = snapshot.rows().get(index).additional(69);
		if (value.length()>0) {
			record.getContent().add(of.createADXRECORDSRECORDQSLRCVDVIA(value));
		}
      value = snapshot.rows().get(index).additional(20);
		if (value.length()>0) {
			record.getContent().add(of.createADXRECORDSRECORDQSLRDATE(AdifText.dateToADIF(value)));
		}
      value = snapshot.rows().get(index).additional(21);
		if (value.length()>0) {
			record.getContent().add(of.createADXRECORDSRECORDQSLSDATE(AdifText.dateToADIF(value)));
		}
      value = snapshot.rows().get(index).additional(0);
		if (value.length()>0) {
			record.getContent().add(of.createADXRECORDSRECORDQSLSENT(value));
		}
      value = snapshot.rows().get(index).additional(68);
		if (value.length()>0) {
			record.getContent().add(of.createADXRECORDSRECORDQSLSENTVIA(value));
		}
      value = snapshot.rows().get(index).additional(17);
		if (value.length()>0) {
			record.getContent().add(of.createADXRECORDSRECORDQSLVIA(value));
		}
      value = snapshot.rows().get(index).additional(39);
		if (value.length()>0) {
			record.getContent().add(of.createADXRECORDSRECORDQSOCOMPLETE(value));
		}
      // Fixed column 0 is formatted as yyyyMMdd in the snapshot zone, then passed through
      // dateToADIF. SimpleDateFormat.format accepts only a Date or a Number here, and any other
      // type throws IllegalArgumentException.
      SimpleDateFormat sdf = dateFormat("yyyyMMdd");
      value = sdf.format(snapshot.rows().get(index).fixed(0));
		if (value.length()>0) {
			record.getContent().add(of.createADXRECORDSRECORDQSODATE(AdifText.dateToADIF(value)));
		}
      value = snapshot.rows().get(index).additional(77);
		if (value.length()>0) {
			record.getContent().add(of.createADXRECORDSRECORDQSORANDOM(value));
		}
      value = snapshot.rows().get(index).fixed(11).toString();
		if (value.length()>0) {
			record.getContent().add(of.createADXRECORDSRECORDQTHINTL(value));
		}
      value = snapshot.rows().get(index).additional(51);
		if (value.length()>0) {
			record.getContent().add(of.createADXRECORDSRECORDRIGINTL(LogText.addNl(value)));
		}
      value = snapshot.rows().get(index).fixed(8).toString();
		if (value.length()>0) {
			record.getContent().add(of.createADXRECORDSRECORDRSTRCVD(value));
		}		
      value = snapshot.rows().get(index).fixed(7).toString();
		if (value.length()>0) {
			record.getContent().add(of.createADXRECORDSRECORDRSTSENT(value));
		}
      value = snapshot.rows().get(index).additional(13);
		if (value.length()>0) {
			try {
				record.getContent().add(of.createADXRECORDSRECORDRXPWR(new BigDecimal(value)));
			} catch (Exception e) {}
		}		
      value = snapshot.rows().get(index).additional(26);
		if (value.length()>0) {
			record.getContent().add(of.createADXRECORDSRECORDSATMODE(value));
		}		
      value = snapshot.rows().get(index).additional(27);
		if (value.length()>0) {
			record.getContent().add(of.createADXRECORDSRECORDSATNAME(value));
		}		
      value = snapshot.rows().get(index).additional(88);
		if (value.length()>0) {
			record.getContent().add(of.createADXRECORDSRECORDSFI(new BigDecimal(value)));
		}		
      value = snapshot.rows().get(index).additional(63);
		if (value.length()>0) {
			record.getContent().add(of.createADXRECORDSRECORDSIGINTL(value));
		}		
      value = snapshot.rows().get(index).additional(64);
		if (value.length()>0) {
			record.getContent().add(of.createADXRECORDSRECORDSIGINFOINTL(value));
		}		
      value = snapshot.rows().get(index).additional(97);
		if (value.length()>0) {
			record.getContent().add(of.createADXRECORDSRECORDSKCC(value));
		}		
      value = snapshot.rows().get(index).additional(101);
		if (value.length()>0) {
			record.getContent().add(of.createADXRECORDSRECORDSOTAREF(value));
		}
      // Numeric text goes to SRX as a number, so "001" is exported as 1. Anything else, such as
      // "5NN", goes to SRX_STRING.
      value = snapshot.rows().get(index).additional(4);
		if (value.length()>0) {
			if (isNumeric(value) ) {
				record.getContent().add(of.createADXRECORDSRECORDSRX(new BigDecimal(value)));
			} else {
				record.getContent().add(of.createADXRECORDSRECORDSRXSTRING(value));
			}
		}	
      // A separate column can add a second SRX_STRING, so one record may carry both SRX and
      // SRX_STRING, or two SRX_STRING elements.
      value = snapshot.rows().get(index).additional(74);
		if (value.length()>0) {
			record.getContent().add(of.createADXRECORDSRECORDSRXSTRING(value));
		}
      value = snapshot.rows().get(index).additional(14);
      if(value.length()>0) {
			record.getContent().add(of.createADXRECORDSRECORDSTATE(value));
		}	
      value = snapshot.rows().get(index).additional(3);
		if (value.length()>0) {
			if (isNumeric(value) ) {
				record.getContent().add(of.createADXRECORDSRECORDSTX(new BigDecimal(value)));
			} else {
				record.getContent().add(of.createADXRECORDSRECORDSTXSTRING(value));
			}
		}	
      value = snapshot.rows().get(index).additional(75);
		if (value.length()>0) {
			record.getContent().add(of.createADXRECORDSRECORDSTXSTRING(value));
         }
      value = snapshot.rows().get(index).additional(38);
		if (value.length()>0) {
			record.getContent().add(of.createADXRECORDSRECORDSWL(value));
		}		
      value = snapshot.rows().get(index).additional(28);
		try {
			if (value.length()>0) {
				record.getContent().add(of.createADXRECORDSRECORDTENTEN(new BigDecimal(value)));
			}
		} catch (Exception e) {}		
      value = snapshot.rows().get(index).fixed(9).toString();
		if (value.length()>0) {
			// Colons are removed from times, so "12:34" becomes "1234" and "12:34:56" becomes
			// "123456".
			record.getContent().add(of.createADXRECORDSRECORDTIMEOFF(value.replaceAll(":", "")));
		}
      value = snapshot.rows().get(index).fixed(1).toString();
		if (value.length()>0) {
			record.getContent().add(of.createADXRECORDSRECORDTIMEON(value.replaceAll(":", "")));
		}
      value = snapshot.rows().get(index).fixed(5).toString();
		try {
			if (value.length()>0) {
				record.getContent().add(of.createADXRECORDSRECORDTXPWR(new BigDecimal(value)));
			}
		} catch (Exception e) {}		
      value = snapshot.rows().get(index).additional(99);
		if (value.length()>0) {
			record.getContent().add(of.createADXRECORDSRECORDUSACACOUNTIES(value));
		}		
      value = snapshot.rows().get(index).additional(100);
		if (value.length()>0) {
			record.getContent().add(of.createADXRECORDSRECORDVUCCGRIDS(value));
		}		
      value = snapshot.rows().get(index).additional(73);
		if (value.length()>0) {
			record.getContent().add(of.createADXRECORDSRECORDWEB(value));
		}
		// Columns 71 and 72 fill user slots 1 and 2, with names from userName(0) and userName(1).
		// The fallback matches the header, so each FIELDNAME here equals a declared USERDEF.
		for (int j=0; j<2; j++) {
         value = snapshot.rows().get(index).additional(71 + j);
			if (value.length()>0) {
				ADX.RECORDS.RECORD.USERDEF udef = of.createADXRECORDSRECORDUSERDEF();
            String hdrVal = userName(j);
				if (hdrVal.length()==0) hdrVal = "UD"+(j+1);
				udef.setFIELDNAME(hdrVal);
				udef.setValue(value);
				record.getContent().add(of.createADXRECORDSRECORDUSERDEF(udef));
			}
		}
		// Columns 89..94 fill user slots 3..8. For example, j = 0 reads column 89 with userName(2)
		// and fallback "UD3", keeping the header and the records aligned.
		for (int j=0; j<6; j++) {
         value = snapshot.rows().get(index).additional(89 + j);
			if (value.length()>0) {
				ADX.RECORDS.RECORD.USERDEF udef = of.createADXRECORDSRECORDUSERDEF();
            String hdrVal = userName(j+2);
				if (hdrVal.length()==0) hdrVal = "UD"+(j+3);
				udef.setFIELDNAME(hdrVal);
				udef.setValue(value);
				record.getContent().add(of.createADXRECORDSRECORDUSERDEF(udef));
			}
		}

      // application-specific fields
      value = snapshot.rows().get(index).additional(40);
		// The same column feeds the "QSO #" part of error messages. It is exported as a numeric
		// application field.
		if (value.length()>0) {
			ADX.RECORDS.RECORD.APP app = of.createADXRECORDSRECORDAPP();
			app.setPROGRAMID("jLog");
			app.setFIELDNAME("QSO_NUMBER");
			app.setTYPE("N");
			app.setValue(value);
			record.getContent().add(of.createADXRECORDSRECORDAPP(app));
		}
      value = snapshot.rows().get(index).additional(70);
		// Only "Y" and "true" count as queued, and both are written as "Y". Other values, such as
		// "N", emit nothing.
		if (value.length()>0 && (value.equals("Y") || value.equals("true"))) {
			ADX.RECORDS.RECORD.APP app = of.createADXRECORDSRECORDAPP();
			app.setPROGRAMID("jLog");
			app.setFIELDNAME("QUEUED");
			app.setTYPE("S");
			app.setValue("Y");
			record.getContent().add(of.createADXRECORDSRECORDAPP(app));
		}
      value = snapshot.rows().get(index).additional(95);
		if (value.length()>0) {
			ADX.RECORDS.RECORD.APP app = of.createADXRECORDSRECORDAPP();
			app.setPROGRAMID("jLog");
			app.setFIELDNAME("VERIFY_STATUS");
			app.setTYPE("S");
			app.setValue(value);
			record.getContent().add(of.createADXRECORDSRECORDAPP(app));
		}

      value = snapshot.rows().get(index).additional(37);
		// Empty or non-numeric status text leaves status at 0, so neither flag below is written.
		int status = 0;
		try {
			status = Integer.parseInt(value);
		} catch (Exception e) {}
		// Status is a bit set. Bit 4 gives QRP "Y", and the low two bits give NET_QSO with their
		// value 1..3. For example, status 6 yields QRP "Y" and NET_QSO "2", while status 4 yields
		// only QRP.
		if ( (status & 4) > 0) {
			ADX.RECORDS.RECORD.APP app = of.createADXRECORDSRECORDAPP();
			app.setPROGRAMID("jLog");
			app.setFIELDNAME("QRP");
			app.setTYPE("S");
			app.setValue("Y");
			record.getContent().add(of.createADXRECORDSRECORDAPP(app));
		}
		if ( (status & 3) > 0) {
			ADX.RECORDS.RECORD.APP app = of.createADXRECORDSRECORDAPP();
			app.setPROGRAMID("jLog");
			app.setFIELDNAME("NET_QSO");
			app.setTYPE("S");
			app.setValue(String.valueOf(status&3));
			record.getContent().add(of.createADXRECORDSRECORDAPP(app));
		}

		// These application fields depend on the station matched above and are skipped when no
		// station matched.
		if (station != null) {
         value = station.get(StationConfiguration.Field.EQSL_NICKNAME);
			if (!value.isEmpty()) {
				ADX.RECORDS.RECORD.APP app = of.createADXRECORDSRECORDAPP();
				app.setPROGRAMID("jLog");
				app.setFIELDNAME("MY_EQSL_NICKNAME");
				app.setTYPE("I");
				app.setValue(value);
				record.getContent().add(of.createADXRECORDSRECORDAPP(app));
			}
			value = station.get(StationConfiguration.Field.EQSL_ID);
			if (value.length()>0) {
				ADX.RECORDS.RECORD.APP app = of.createADXRECORDSRECORDAPP();
				app.setPROGRAMID("jLog");
				app.setFIELDNAME("MY_EQSL_ID");
				app.setTYPE("S");
				app.setValue(value);
				record.getContent().add(of.createADXRECORDSRECORDAPP(app));
			}
			value = station.get(StationConfiguration.Field.LOTW_ID);
			if (value.length()>0) {
				ADX.RECORDS.RECORD.APP app = of.createADXRECORDSRECORDAPP();
				app.setPROGRAMID("jLog");
				app.setFIELDNAME("MY_LOTW_ID");
				app.setTYPE("S");
				app.setValue(value);
				record.getContent().add(of.createADXRECORDSRECORDAPP(app));
			}
			value = station.get(StationConfiguration.Field.TQSL_LOCATION);
			if (value.length()>0) {
				ADX.RECORDS.RECORD.APP app = of.createADXRECORDSRECORDAPP();
				app.setPROGRAMID("jLog");
				app.setFIELDNAME("MY_TQSL_LOC");
				app.setTYPE("S");
				app.setValue(value);
				record.getContent().add(of.createADXRECORDSRECORDAPP(app));
			}
			value = station.get(StationConfiguration.Field.EMAIL);
			if (value.length()>0) {
				ADX.RECORDS.RECORD.APP app = of.createADXRECORDSRECORDAPP();
				app.setPROGRAMID("jLog");
				app.setFIELDNAME("MY_EMAIL");
				app.setTYPE("S");
				app.setValue(value);
				record.getContent().add(of.createADXRECORDSRECORDAPP(app));
			}
			value = station.get(StationConfiguration.Field.ID);
			if (value.length()>0) {
				ADX.RECORDS.RECORD.APP app = of.createADXRECORDSRECORDAPP();
				app.setPROGRAMID("jLog");
				app.setFIELDNAME("MY_CONFIG_ID");
				app.setTYPE("S");
				app.setValue(value);
				record.getContent().add(of.createADXRECORDSRECORDAPP(app));
			}

			value = station.get(StationConfiguration.Field.DESCRIPTION);
			if (value.length()>0) {
				ADX.RECORDS.RECORD.APP app = of.createADXRECORDSRECORDAPP();
				app.setPROGRAMID("jLog");
				app.setFIELDNAME("MY_CONFIG");
				app.setTYPE("S");
				app.setValue(value);
				record.getContent().add(of.createADXRECORDSRECORDAPP(app));
			}
		}
			
      value = snapshot.rows().get(index).additional(33);
		if (value.length()>0) {
			ADX.RECORDS.RECORD.APP app = of.createADXRECORDSRECORDAPP();
			app.setPROGRAMID("jLog");
			app.setFIELDNAME("OBL");
			app.setTYPE("S");
			app.setValue(value);
			record.getContent().add(of.createADXRECORDSRECORDAPP(app));
		}
      value = snapshot.rows().get(index).additional(34);
		if (value.length()>0) {
			ADX.RECORDS.RECORD.APP app = of.createADXRECORDSRECORDAPP();
			app.setPROGRAMID("jLog");
			app.setFIELDNAME("JCC");
			app.setTYPE("S");
			app.setValue(value);
			record.getContent().add(of.createADXRECORDSRECORDAPP(app));
		}
      value = snapshot.rows().get(index).additional(35);
		if (value.length()>0) {
			ADX.RECORDS.RECORD.APP app = of.createADXRECORDSRECORDAPP();
			app.setPROGRAMID("jLog");
			app.setFIELDNAME("JCG");
			app.setTYPE("S");
			app.setValue(value);
			record.getContent().add(of.createADXRECORDSRECORDAPP(app));
		}

      // Column 150 is exported as an application field whenever it is non-empty.
      String qrzId = snapshot.rows().get(index).additional(150);
      if (!qrzId.isEmpty()) {
			ADX.RECORDS.RECORD.APP app = of.createADXRECORDSRECORDAPP();
			app.setPROGRAMID("jLog");
			app.setFIELDNAME("QRZLOGID");
			app.setTYPE("S");
			app.setValue(qrzId);
			record.getContent().add(of.createADXRECORDSRECORDAPP(app));
      }

      // The remaining fields are looked up through LogField, and each one supplies the factory for
      // its standard element. addV7Field uses that factory only when the mapping yields a standard
      // tag.
      LogRow row = snapshot.rows().get(index);
      addV7Field(record, row, LogField.WWFF_REF, of::createADXRECORDSRECORDWWFFREF);
      addV7Field(record, row, LogField.POTA_REF, of::createADXRECORDSRECORDPOTAREF);
      addV7Field(record, row, LogField.REGION, of::createADXRECORDSRECORDREGION);
      addV7Field(record, row, LogField.EQSL_AG, of::createADXRECORDSRECORDEQSLAG);
      addV7Field(record, row, LogField.MORSE_KEY_INFO, of::createADXRECORDSRECORDMORSEKEYINFO);
      addV7Field(record, row, LogField.MORSE_KEY_TYPE, of::createADXRECORDSRECORDMORSEKEYTYPE);
      addV7Field(record, row, LogField.QSLMSG_RCVD, of::createADXRECORDSRECORDQSLMSGRCVD);
      addV7Field(record, row, LogField.SILENT_KEY, of::createADXRECORDSRECORDSILENTKEY);
      addV7Field(record, row, LogField.HAMLOGEU_QSO_UPLOAD_STATUS,
            of::createADXRECORDSRECORDHAMLOGEUQSOUPLOADSTATUS);
      addV7Field(record, row, LogField.HAMLOGEU_QSO_UPLOAD_DATE,
            of::createADXRECORDSRECORDHAMLOGEUQSOUPLOADDATE);
      addV7Field(record, row, LogField.HAMQTH_QSO_UPLOAD_STATUS,
            of::createADXRECORDSRECORDHAMQTHQSOUPLOADSTATUS);
      addV7Field(record, row, LogField.HAMQTH_QSO_UPLOAD_DATE,
            of::createADXRECORDSRECORDHAMQTHQSOUPLOADDATE);
      addV7Field(record, row, LogField.DCL_QSLRDATE, of::createADXRECORDSRECORDDCLQSLRDATE);
      addV7Field(record, row, LogField.DCL_QSLSDATE, of::createADXRECORDSRECORDDCLQSLSDATE);
      addV7Field(record, row, LogField.DCL_QSL_SENT, of::createADXRECORDSRECORDDCLQSLSENT);
      addV7Field(record, row, LogField.DCL_QSL_RCVD, of::createADXRECORDSRECORDDCLQSLRCVD);
      addV7Field(record, row, LogField.QRZCOM_QSO_DOWNLOAD_STATUS,
            of::createADXRECORDSRECORDQRZCOMQSODOWNLOADSTATUS);
      addV7Field(record, row, LogField.QRZCOM_QSO_DOWNLOAD_DATE,
            of::createADXRECORDSRECORDQRZCOMQSODOWNLOADDATE);
      // Altitude must be numeric text, because a malformed value throws from the BigDecimal
      // constructor.
      String altitude = row.additional(132);
      if (!altitude.isEmpty()) {
         record.getContent().add(of.createADXRECORDSRECORDALTITUDE(
               new BigDecimal(altitude)));
      }
      // Sent and received exchange text is exported as application fields. addApplicationField
      // skips either one when it is empty.
      addApplicationField(record, "EXCH_SENT", row.additional(130));
      addApplicationField(record, "EXCH_RCVD", row.additional(131));
		return record;
	}

   /**
    * Reads the field's column through legacyIndex, and an empty column emits nothing. The value is
    * mapped by AdifFieldMapping, and two fields are also forced to ASCII. A tag starting with
    * "app_jlog_" becomes an APP field named by the rest of the tag, so "app_jlog_foo_bar" gives
    * FIELDNAME "FOO_BAR". Otherwise the given factory creates the standard element.
    */
   private static void addV7Field(ADX.RECORDS.RECORD record,
         LogRow row, LogField field,
         Function<String, JAXBElement<String>> element) {
      String value = row.additional(field.legacyIndex());
      if (!value.isEmpty()) {
         value = AdifFieldMapping.v7ExportValue(field, value);
         if (field == LogField.MORSE_KEY_INFO
               || field == LogField.QSLMSG_RCVD) {
            value = AdifText.toAscii(value, true);
         }
         String tag = AdifFieldMapping.v7ExportTag(field, value);
         if (tag.startsWith("app_jlog_")) {
            // Locale.ROOT keeps the uppercase name independent of the user's locale, so letters
            // such as i map the same everywhere.
            String name = tag.substring("app_jlog_".length()).toUpperCase(Locale.ROOT);
            addApplicationField(record, name, value);
         } else {
            record.getContent().add(element.apply(value));
         }
      }
   }

   /**
    * Appends one string-typed APP element with the program's own PROGRAMID, and does nothing for
    * an empty value. Because it is static, it creates its own ObjectFactory instead of using the
    * caller's.
    */
   private static void addApplicationField(ADX.RECORDS.RECORD record,
         String name, String value) {
      if (value.isEmpty()) {
         return;
      }
      ObjectFactory of = new ObjectFactory();
      ADX.RECORDS.RECORD.APP app = of.createADXRECORDSRECORDAPP();
      app.setPROGRAMID("jLog");
      app.setFIELDNAME(name);
      app.setTYPE("S");
      app.setValue(value);
      record.getContent().add(of.createADXRECORDSRECORDAPP(app));
   }

}
