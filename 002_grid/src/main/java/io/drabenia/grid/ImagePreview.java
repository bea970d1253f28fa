/*
 * Image settings of a column taken from its ImagePreview annotation, e.g. link "/logo/{id}" with
 * arguments [id].
 */
package io.drabenia.grid;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Builder
@Data
@AllArgsConstructor
@NoArgsConstructor
public class ImagePreview {

    private String link;
    private String previewLink;
    private String maxWidth;
    private String maxHeight;
    private List<String> arguments;
}
