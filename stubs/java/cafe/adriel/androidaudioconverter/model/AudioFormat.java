/* Stand-in for AndroidAudioConverter's target formats (see AndroidAudioConverter). */
package cafe.adriel.androidaudioconverter.model;

public enum AudioFormat {
    MP3;

    public String getFormat() {
        return name().toLowerCase();
    }
}
