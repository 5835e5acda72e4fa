package com.rentato.android.logger;

import com.rentato.android.logger.formmatters.FormatterJson;
import com.rentato.android.logger.formmatters.FormatterText;
import com.rentato.android.logger.hook.HooksLevel;
import com.rentato.android.logger.writers.IWriter;

import org.junit.Test;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

public class LoggerTest {
    private final BlockingQueue<String> lines = new LinkedBlockingQueue<>();
    private final Logger logger = new Logger(new IWriter() {
        @Override
        public void write(String tag, Level level, byte[] line) {
            lines.add(tag + "|" + new String(line, StandardCharsets.UTF_8));
        }
    }, new FormatterText(), Level.Level_Info, new HooksLevel());

    @Test
    public void writesFormattedEntryThroughWriter() throws Exception {
        logger.d("pay", "dropped below info");
        logger.withField("user", 7).withField("msg", "mine").i("pay", "done", 2);
        String line = lines.poll(5, TimeUnit.SECONDS);
        assertTrue(line, line.startsWith("pay|time="));
        assertTrue(line, line.endsWith(" level=info msg=done 2 user=7 fields.msg=mine"));

        logger.setFormatter(new FormatterJson());
        logger.w("pay", "a", "b");
        String json = lines.poll(5, TimeUnit.SECONDS);
        assertTrue(json, json.contains("\"msg\":[\"a\",\"b\"],\"level\":\"Level_Warn\""));
        assertNull(lines.poll(200, TimeUnit.MILLISECONDS));
    }

    @Test
    public void nullArgumentThrowsOnTheCallingThread() {
        assertThrows(NullPointerException.class, () -> logger.e("pay", "x", null));
        assertEquals(0, lines.size());
    }
}
